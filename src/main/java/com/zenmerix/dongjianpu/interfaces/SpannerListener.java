/*
 * Two argument-less click callbacks, onYinSiClick and onServiceClick, for an implementer to
 * handle.
 */
package com.zenmerix.dongjianpu.interfaces;

public interface SpannerListener {
    void onYinSiClick();

    void onServiceClick();
}
