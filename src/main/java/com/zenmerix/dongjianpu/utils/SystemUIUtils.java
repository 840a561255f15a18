/*
 * Hides an Activity's navigation bar through its decor view, using sticky immersive mode.
 */
package com.zenmerix.dongjianpu.utils;

import android.app.Activity;
import android.view.View;

/**
 * 功能：隐藏底部虚拟导航栏（沉浸式，滑动边缘时临时出现）
 */
public class SystemUIUtils {

    public static void hideBottomUIMenu2(Activity activity) {
        // A null Activity or window leaves the system UI as it is.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }
}
