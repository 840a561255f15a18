/*
 * Returns the current display size in pixels as a two-element array, width first and height
 * second.
 */
package com.zenmerix.dongjianpu.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 功能：屏幕相关辅助类
 */

public class ScreenUtil {

    /**
     * 获取屏幕宽高（像素）
     */
    public static int[] getScreenPxl(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int h = dm.heightPixels;
        int w = dm.widthPixels;
        return new int[] {w, h};
    }
}
