/*
 * Checks whatever runtime permission is passed in, not only audio, and returns true only if it is
 * granted now.
 */
package com.zenmerix.dongjianpu.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 功能：检查是否已获得某个权限
 */
public class CheckAudioPermission {

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
