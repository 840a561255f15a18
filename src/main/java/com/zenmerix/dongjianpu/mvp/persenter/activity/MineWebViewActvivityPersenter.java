/*
 * Drives a web page screen: it configures a com.tencent.smtt WebView with display and storage
 * settings, installs page and chrome clients that both report to one WebPageChangedLisenter, loads
 * a URL into it, and turns a collect toggle into a save or cancel request. The collect and cancel
 * requests are registered through addSubscribe from BasePresenter. Their callbacks report to the
 * views passed to the constructor: onLoadSuccess on completion, onLoadFailed on error or a nonzero
 * code, and collectSuccess or collectCancleSuccess when the response code is 0.
 */
package com.zenmerix.dongjianpu.mvp.persenter.activity;

import android.content.Context;

import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zenmerix.dongjianpu.bean.CollectBean;
import com.zenmerix.dongjianpu.interfaces.HttpDownLoadListener;
import com.zenmerix.dongjianpu.interfaces.WebPageChangedLisenter;
import com.zenmerix.dongjianpu.mvp.moudel.activity.MineWebViewActvivityModel;
import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.activity.MineWebViewActvivityViews;
import com.zenmerix.dongjianpu.network.CommonSubscriber;
import com.zenmerix.dongjianpu.network.NetWorks;
import com.zenmerix.dongjianpu.ui.web.GuitarClient;
import com.zenmerix.dongjianpu.ui.web.JpChromeClient;
import com.zenmerix.dongjianpu.utils.SystemUtil;

public class MineWebViewActvivityPersenter extends BasePresenter<MineWebViewActvivityViews> {
    /**
     * Kept apart from the BasePresenter type parameter; every network callback in this class
     * reports through this reference.
     */
    private MineWebViewActvivityViews views;
    private MineWebViewActvivityModel model;

    public MineWebViewActvivityPersenter(MineWebViewActvivityViews views) {
        this.views = views;
        model = new MineWebViewActvivityModel();
    }

    /**
     * Sets up settings and clients on the given WebView; httpDownLoadListener is not used here.
     * Call once before creatData so the first load uses these settings.
     */
    public void initeWebView(WebView webView, Context mContext, HttpDownLoadListener httpDownLoadListener, WebPageChangedLisenter webPageChangedLisenter) {

        WebSettings webSettings = webView.getSettings();
        // Layout, wide viewport and overview mode settings together decide how the page width is
        // fitted to the view.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setBlockNetworkImage(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否支持缩放，默认支持（有些页面做了手势缩放，不用这个接口）
        webSettings.setSupportZoom(true);
        // 设置是否使用网页提供的缩放控件
        webSettings.setBuiltInZoomControls(true);
        // 设置是否显示缩放控件（默认true，就是上一个参数为true的情况下）
        webSettings.setDisplayZoomControls(false);
        // 设置是否可以记住用户名和密码
        webSettings.setSavePassword(true);
        // 设置是否可以保留用户表单内容
        webSettings.setSaveFormData(true);
        // 设置是否需要初始焦点
        webSettings.setNeedInitialFocus(true);
        // 如果遇到需要在webview内部打开新窗口时，需要进行以下的配置
        webSettings.supportMultipleWindows();
        // Lets page scripts open new windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadsImagesAutomatically(true);
        // Pages are fetched with the cache mode set to no cache, even though app cache, DOM
        // storage and database storage are switched on below.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // File access stays on for the WebView, but script loaded from file URLs may not reach
        // other origins.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setGeolocationEnabled(true);
        // Geolocation data is kept under the app's own data directory, in its databases subfolder.
        webSettings.setGeolocationDatabasePath(mContext.getApplicationInfo().dataDir + "/databases/");
        webSettings.setDomStorageEnabled(true);
        // Both clients get the same listener, so events from the page client and from the chrome
        // client reach one place.
        GuitarClient client = new GuitarClient();
        client.setOnWebPageChangedLisenter(webPageChangedLisenter);
        webView.setWebViewClient(client);
        JpChromeClient chromeClient = new JpChromeClient();
        chromeClient.setLisenter(webPageChangedLisenter);
        webView.setWebChromeClient(chromeClient);

        // Initial zoom of 200 percent.
        webView.setInitialScale(200);
    }

    /**
     * Only starts the load; progress and page changes arrive through the clients installed by
     * initeWebView.
     */
    public void creatData(WebView webView, String url) {
        webView.loadUrl(url);
    }

    /**
     * A status of "1", in any letter case, collects with the title; any other value, such as "0"
     * or an empty string, cancels by id alone. A null status throws NullPointerException before
     * any request is made.
     */
    public void collectUrl(String id, String title, String collectStatus) {
        if (collectStatus.equalsIgnoreCase("1")) {
            collect(id, title);
        } else {
            cancleCollect(id);
        }
    }

    /***
     * 收藏请求
     */
    public void collect(String id, String title) {
        // Only the id and the page title are sent; the server receives no url field.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id", id);
        jsonObject.addProperty("title", title);
        // Logs the request body before it is sent.
        SystemUtil.print("###############jsonObject:" + jsonObject.toString());
        // The subscriber and body go to NetWorks.saveCollection, and the subscription is
        // registered through BasePresenter.addSubscribe.
        addSubscribe(NetWorks.saveCollection(new CommonSubscriber<CollectBean>() {
            @Override
            public void onComplete() {
                // onComplete reports general success separately from onNext, so the view can get
                // onLoadSuccess after onNext has already reported a failure message.
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(CollectBean s) {
                // Code 0 means the item was saved; any other code passes the server's message to
                // the view.
                if (s != null && s.getCode() == 0) {
                    views.collectSuccess();
                } else {
                    views.onLoadFailed(s.getMsg());
                }
            }
        }, jsonObject));
    }

    /***
     * 取消收藏
     */
    public void cancleCollect(String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id", id);
        // Same flow as collect, but the body holds only music_id and goes to
        // NetWorks.cancleCollection.
        addSubscribe(NetWorks.cancleCollection(new CommonSubscriber<CollectBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(CollectBean s) {
                // As with collect, only a code of 0 counts as a successful cancel.
                if (s.getCode() == 0) {
                    views.collectCancleSuccess();
                } else {
                    views.onLoadFailed(s.getMsg());
                }
            }
        }, jsonObject));
    }
}
