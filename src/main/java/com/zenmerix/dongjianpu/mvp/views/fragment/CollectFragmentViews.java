/*
 * Collection list fragment callbacks: the list arrives as an ArrayList, plus a cancel-collect
 * result, load outcomes, and progress dialog show and close.
 */
package com.zenmerix.dongjianpu.mvp.views.fragment;

import com.zenmerix.dongjianpu.bean.CollectListBean;
import com.zenmerix.dongjianpu.mvp.views.BaseView;

import java.util.ArrayList;

public interface CollectFragmentViews extends BaseView {


    void updateData(ArrayList<CollectListBean.Data> data);

    void collectCancleSuccess();

    void onLoadFailed();

    void onLoadSuccess();

    void showProgressDialog();

    void closeProgressDialog();
}
