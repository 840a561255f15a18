/*
 * Builds a full-screen confirm/cancel popup from the pop_window layout and forwards its two
 * buttons to a PopClickLisenter. getInstance creates a single shared instance lazily.
 * makePopupWindow returns the configured window without showing it, so the caller must show it.
 */
package com.zenmerix.dongjianpu.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.interfaces.PopClickLisenter;

public class PopwindowUtil {

    private static PopwindowUtil instance;

    /**
     * The first call creates the instance inside a lock on the class; later calls return the same
     * object.
     */
    public static PopwindowUtil getInstance() {
        if (instance == null) {
            synchronized (PopwindowUtil.class) {
                if (instance == null) {
                    instance = new PopwindowUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Each call makes its own window, and its buttons dismiss that window; the singleton keeps no
     * reference to it.
     */
    public PopupWindow makePopupWindow(Context context, final PopClickLisenter mPopClickLisenter) {
        DisplayMetrics metric = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        int width = metric.widthPixels;

        final PopupWindow mPopupWindow = new PopupWindow(context);
        // Inflated with no parent; the layout is attached only when it is set as the window's
        // content.
        View popContent = LayoutInflater.from(context).inflate(R.layout.pop_window, null, false);

        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);
        mPopupWindow.setContentView(popContent);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        popContent.findViewById(R.id.pop_window_yes).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener may be null; the window is dismissed either way, after the
                        // callback runs.
                        if (mPopClickLisenter != null) {
                            mPopClickLisenter.confirm();
                        }
                        mPopupWindow.dismiss();
                    }
                });
        popContent.findViewById(R.id.pop_window_cancle).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPopClickLisenter != null) {
                            // Cancel mirrors confirm: cancle is called when a listener exists,
                            // then the window closes.
                            mPopClickLisenter.cancle();
                        }
                        mPopupWindow.dismiss();
                    }
                });

        return mPopupWindow;
    }
}
