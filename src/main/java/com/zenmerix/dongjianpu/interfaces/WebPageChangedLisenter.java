/*
 * Callbacks that pass a com.tencent.smtt.sdk WebView's page start and finish, URL changes and
 * loading progress to a listener.
 */
package com.zenmerix.dongjianpu.interfaces;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;

public interface WebPageChangedLisenter {
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void webPaeChage(String url);

    void onPageFinished(WebView webView, String url);

    void onProgressChanged(int newProgress);
}
