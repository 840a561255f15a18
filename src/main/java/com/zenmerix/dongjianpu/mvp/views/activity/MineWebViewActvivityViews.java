/*
 * Web page view callbacks: collect and cancel-collect results, progress dialog show and close, and
 * load outcomes, one of which also receives the URL.
 */
package com.zenmerix.dongjianpu.mvp.views.activity;

import com.zenmerix.dongjianpu.mvp.views.BaseView;

public interface MineWebViewActvivityViews extends BaseView {


    void collectSuccess();

    void collectCancleSuccess();

    void showProgressDialog();

    void closeProgressDialog();

    void onLoadFailed();

    void onLoadFailed(String url);

    void onLoadSuccess();
}
