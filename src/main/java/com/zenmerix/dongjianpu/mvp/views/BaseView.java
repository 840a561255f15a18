/*
 * Base view contract whose one method returns an Android Context to callers.
 */
package com.zenmerix.dongjianpu.mvp.views;

import android.content.Context;

public interface BaseView {
    Context getViewContext();
}
