/*
 * Shows a large spinner in a given layout and blocks touches on the whole activity window while it
 * is visible; hideProgress hides it and lifts the block.
 */
package com.zenmerix.dongjianpu.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Description :进度条
 */
public class ProgressBarUtils {

    ProgressBar progressDialog;
    ViewGroup layout;
    Activity context;

    public ProgressBarUtils(ViewGroup layout, Activity context) {
        this.layout = layout;
        this.context = context;
    }

    public void showProgress() {
        // The bar is created and added once; later calls only change its visibility.
        if (progressDialog == null) {
            progressDialog = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
            // The size is 200 by 200 pixels, and the centering rule applies only when layout is a
            // RelativeLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(200, 200);
            params.addRule(RelativeLayout.CENTER_IN_PARENT); //居中显示
            layout.addView(progressDialog, params);
        }
        progressDialog.setVisibility(View.VISIBLE);
        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,   //防止屏幕点击事件处理
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.setVisibility(View.GONE);
        }
        // The flag is cleared even if showProgress never ran.
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE); //隐藏后可点击
    }
}
