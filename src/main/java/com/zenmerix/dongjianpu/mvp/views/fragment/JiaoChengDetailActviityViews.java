/*
 * JiaoCheng detail view callbacks: a Data list with the lesson total given as a string, plus load
 * failure and success.
 */
package com.zenmerix.dongjianpu.mvp.views.fragment;

import com.zenmerix.dongjianpu.bean.JiaoChengDetailBean;
import com.zenmerix.dongjianpu.mvp.views.BaseView;

import java.util.List;

public interface JiaoChengDetailActviityViews extends BaseView {


    void updateData(List<JiaoChengDetailBean.Data> data,String lessonTotal);

    void onLoadFailed();

    void onLoadSuccess();
}
