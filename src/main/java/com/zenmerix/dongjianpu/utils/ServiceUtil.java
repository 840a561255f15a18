/*
 * Checks whether a service with the given fully qualified class name appears in the
 * running-service list from ActivityManager.
 */
package com.zenmerix.dongjianpu.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 功能：判断某个 Service 是否在运行
 */
public class ServiceUtil {

    public static boolean isServiceRunning(Context context, String className) {
        // A null context or name, a missing ActivityManager or a null list each give false instead
        // of throwing.
        if (context == null || className == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE is the largest count allowed, so no service is left out by the limit.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
