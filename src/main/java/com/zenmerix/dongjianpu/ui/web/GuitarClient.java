package com.zenmerix.dongjianpu.ui.web;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zenmerix.dongjianpu.interfaces.WebPageChangedLisenter;

/**
 * Keeps every link inside the WebView and reports page events to an optional listener: page
 * start and finish, and each URL a link navigates to (through webPaeChage, before it is loaded).
 */
public class GuitarClient extends WebViewClient {

    private WebPageChangedLisenter lisenter;

    public GuitarClient() {
    }

    public void setOnWebPageChangedLisenter(WebPageChangedLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (lisenter != null) {
            lisenter.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (lisenter != null) {
            lisenter.onPageFinished(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (lisenter != null) {
            lisenter.webPaeChage(url);
        }
        // Loading the URL here and returning true keeps every navigation in this WebView. The
        // listener sees the URL first but cannot stop it.
        view.loadUrl(url);
        return true;
    }
}
