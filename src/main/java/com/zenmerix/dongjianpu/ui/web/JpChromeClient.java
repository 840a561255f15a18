/*
 * Forwards each progress update to the listener set through setLisenter, after the base class has
 * handled it; with no listener set, only the base behaviour runs.
 */
package com.zenmerix.dongjianpu.ui.web;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zenmerix.dongjianpu.interfaces.WebPageChangedLisenter;

/**
 * Reports the page load progress (0-100) to an optional listener.
 */
public class JpChromeClient extends WebChromeClient {

    private WebPageChangedLisenter lisenter;

    public JpChromeClient() {
    }

    public void setLisenter(WebPageChangedLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Each call reads whichever listener is set at that moment.
        if (lisenter != null) {
            lisenter.onProgressChanged(newProgress);
        }
    }
}
