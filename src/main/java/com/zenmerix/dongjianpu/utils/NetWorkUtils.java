/*
 * Reports whether the device has an active network that is connected. It asks the
 * ConnectivityManager reached through the application context from BaseApplication.
 */
package com.zenmerix.dongjianpu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenmerix.dongjianpu.manager.BaseApplication;

/**
 * 功能：网络是否连接（使用 Application Context）
 */
public class NetWorkUtils {

    public static boolean isConnected() {
        Context context = BaseApplication.getContext();
        // With no application context there is nothing to ask, so the answer is false rather than
        // an exception.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
