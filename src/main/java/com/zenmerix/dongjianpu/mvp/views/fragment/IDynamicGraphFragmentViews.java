/*
 * Dynamic graph fragment callbacks: a list of SecondData entries with an int total count, plus
 * load failure and success.
 */
package com.zenmerix.dongjianpu.mvp.views.fragment;

import com.zenmerix.dongjianpu.bean.DynamicGraphBean;
import com.zenmerix.dongjianpu.mvp.views.BaseView;

import java.util.List;

public interface IDynamicGraphFragmentViews extends BaseView {

    void updateData(List<DynamicGraphBean.Data.SecondData> data,int totalNum);

    void onLoadFailed();

    void onLoadSuccess();

}
