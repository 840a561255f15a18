/*
 * A lazily created singleton that shows short toasts with a stored context. Until setContext
 * receives a non-null context, showToast does nothing.
 */
package com.zenmerix.dongjianpu.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 功能：使用 Application Context 的 Toast 单例
 */
public class ToastUtils {

    private static volatile ToastUtils instance;
    private Context mContext;

    private ToastUtils() {
    }

    public static ToastUtils getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible, and the
        // inner check stops two threads from each creating one.
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public void showToast(String msg) {
        if (mContext == null) {
            return;
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
