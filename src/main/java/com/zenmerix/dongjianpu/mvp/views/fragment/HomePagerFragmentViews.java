/*
 * Home pager fragment callbacks: a page of content with the total page count as a string, plus
 * load start, failure and success signals.
 */
package com.zenmerix.dongjianpu.mvp.views.fragment;

import com.zenmerix.dongjianpu.bean.ContentListBean;
import com.zenmerix.dongjianpu.mvp.views.BaseView;

import java.util.ArrayList;

public interface HomePagerFragmentViews extends BaseView {


    void updateData(ArrayList<ContentListBean.Content> data,String pageCountAll);

    void onLoadFailed();

    void onLoadStart();
    void onLoadSuccess();

}
