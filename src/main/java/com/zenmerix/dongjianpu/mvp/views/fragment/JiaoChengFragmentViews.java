/*
 * JiaoCheng fragment callbacks: one Data list update, plus load failure and success signals.
 */
package com.zenmerix.dongjianpu.mvp.views.fragment;

import com.zenmerix.dongjianpu.bean.JiaoChengBean;
import com.zenmerix.dongjianpu.mvp.views.BaseView;

import java.util.List;

public interface JiaoChengFragmentViews extends BaseView {


    void updateData(List<JiaoChengBean.Data> data);

    void onLoadFailed();

    void onLoadSuccess();
}
