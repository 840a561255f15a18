/*
 * Holds one Activity and asks for storage write permission on its behalf.
 */
package com.zenmerix.dongjianpu.utils;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * 功能：申请存储权限，结果回到 Activity.onRequestPermissionsResult
 */
public class PermissionUtils {

    private Activity mActivity;

    public PermissionUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The requestCode is passed back unchanged with the answer, so the Activity can tell this
     * request apart from its others.
     */
    public void needPermission(int requestCode) {
        ActivityCompat.requestPermissions(mActivity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }
}
