/*
 * Returns the screen size in pixels by passing the application context to ScreenUtil.getScreenPxl.
 */
package com.zenmerix.dongjianpu.utils;

import com.zenmerix.dongjianpu.manager.BaseApplication;

/**
 * 功能：屏幕宽高（像素），[0] 宽，[1] 高
 */
public class ScreenSizeUtils {

    public static int[] getScreenSize() {
        return ScreenUtil.getScreenPxl(BaseApplication.getContext());
    }
}
