/*
 * Records the wanted screen orientation in Constant.hs_screen (1 landscape, 0 portrait) and
 * requests it from an activity. autoHsScreen later reapplies that stored value to an activity
 * whose requested orientation differs. The NoSp setters have the same bodies as the plain ones.
 */
package com.zenmerix.dongjianpu.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.zenmerix.dongjianpu.constant.Constant;

public class OrientationUtils {

    /*
     * 设置横屏
     * */
    public static void setLandSpace(Activity activity) {
        Constant.hs_screen = 1; //横屏
        // Requests landscape only when it is not already requested, so repeat calls make no
        // redundant request.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /*
     * 设置竖屏
     * */
    public static void setPortrait(Activity activity) {
        Constant.hs_screen = 0; //竖屏
        // Switches to portrait only from a landscape request; any other requested value, such as
        // unspecified, is left unchanged even though the flag becomes 0.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /*
     * 设置横屏
     * */
    public static void setLandSpaceNoSp(Activity activity) {
        Constant.hs_screen = 1; //横屏
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /*
     * 设置竖屏
     * */
    public static void setPortraitNoSp(Activity activity) {
        Constant.hs_screen = 0; //竖屏
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /*
     * 获取当前屏幕 横屏还是竖屏
     * */
    public static int getLandOrPortrait(Activity activity) {
        int orin = activity.getRequestedOrientation();
        // Only an exact landscape request reads as 1, and every other value reads as 0, matching
        // the flag's encoding.
        return orin == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    /*
     * 屏幕翻转
     * */
    public static void autoHsScreen(Activity activity) {
        int firstCode = getLandOrPortrait(activity);
        // Nothing to do when the activity already requests what the flag holds.
        if (firstCode == Constant.hs_screen) {
            return;
        }
        if (Constant.hs_screen == 1) {
            OrientationUtils.setLandSpaceNoSp(activity);
        } else {
            OrientationUtils.setPortraitNoSp(activity);
        }
    }

}
