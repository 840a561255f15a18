/*
 * Starts the QbSdk X5 environment with the application context. Both callbacks only log;
 * onViewInitFinished reports whether the X5 core ended up in use.
 */
package com.zenmerix.dongjianpu.utils;

import com.tencent.smtt.sdk.QbSdk;
import com.zenmerix.dongjianpu.manager.BaseApplication;

/**
 * 功能：初始化腾讯 X5 内核（失败时 X5 WebView 使用系统内核）
 */
public class TbsUtils {

    public static void initX5() {
        QbSdk.initX5Environment(BaseApplication.getContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                SystemUtil.print("##########X5 onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                SystemUtil.print("##########X5 onViewInitFinished:" + isX5);
            }
        });
    }
}
