/*
 * Two thin wrappers over Toast.makeText that differ in duration and in whether the caller or the
 * method calls show().
 */
package com.zenmerix.dongjianpu.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 功能：Toast 工具
 */
public class ToastUtil {

    /** 返回一个长时间的 Toast，由调用者 show() */
    public static Toast getlongToast(Context context, String msg) {
        return Toast.makeText(context, msg, Toast.LENGTH_LONG);
    }

    /** 直接显示一条提示 */
    public static void showMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
