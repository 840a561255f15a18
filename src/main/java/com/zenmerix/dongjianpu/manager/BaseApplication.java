/*
 * Application subclass that stores static handles to the application context and to itself in
 * onCreate, and leaves SDK setup to initSdk. After initSdk registers it for lifecycle callbacks,
 * it counts started activities. When that count reaches zero, message 0 is scheduled for 60
 * seconds later; a new start cancels it, and otherwise finishAll runs. initSdk also registers the
 * app with the WeChat open SDK, plus a receiver that registers it again whenever that SDK's
 * refresh broadcast arrives.
 */
package com.zenmerix.dongjianpu.manager;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.utils.TbsUtils;
import com.zenmerix.dongjianpu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until onCreate runs; getContext and initSdk rely on it being set first.
     */
    private static Context mConetxt;

    // 第一步：定义一个集合
    private static List<Activity> activities = new ArrayList<>();

    private static BaseApplication application;
    public static int flag = -1;

    private IWXAPI api;
    private WechatBroadcastReceiver receiver;

    /**
     * Number of started but not yet stopped activities, counted only after initSdk registers the
     * callbacks and never decremented below zero.
     */
    private int activityCounter = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        mConetxt = getApplicationContext();
        application=this;
    }

    /**
     * Must run after onCreate, because ToastUtils and the WeChat registration both use the stored
     * context.
     */
    public void initSdk() {
        TbsUtils.initX5();
        registerActivityLifecycleCallbacks(this);
        ToastUtils.getInstance().setContext(mConetxt);
        registerReceiver();
    }

    public static Context getContext() {
        return mConetxt;
    }
    public  static BaseApplication getInstance(){
        return application;
    }


    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                finishAll();
            }
        }
    };

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        activityCounter++;
        mHander.removeMessages(0);
        System.out.println("@@@@@@@@@@@@@@onActivityStarted" + activityCounter);

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Guards against a stop with no counted start, such as one for an activity started before
        // initSdk registered the callbacks.
        if (activityCounter != 0) {
            activityCounter--;
        }
        System.out.println("@@@@@@@@@@@@@@onActivityStopped" + activityCounter);
        mHander.removeMessages(0);
        // Example: two started activities both stop, the counter goes from 2 to 1 to 0, and
        // finishAll is queued for 60000 ms; a start within that window removes it.
        if (activityCounter == 0) {
            mHander.sendEmptyMessageDelayed(0, 60000);
        }

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }


    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }


    public void registerReceiver() {
        api = WXAPIFactory.createWXAPI(mConetxt, null, true);
        api.registerApp(Constant.APP_ID);
        IntentFilter intentFilter = new IntentFilter();
        //只接收微信发出来的广播
        intentFilter.addAction(ConstantsAPI.ACTION_REFRESH_WXAPP);
        receiver = new WechatBroadcastReceiver();
        // This is the two-argument framework overload, not a recursive call to this method.
        registerReceiver(receiver, intentFilter);
    }

    public void unRegisterReceiver() {
        // receiver is null only if registerReceiver never ran, so calling this earlier does
        // nothing.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }


    /**
     * Registers the app id again each time the filtered broadcast arrives; the result is only
     * logged.
     */
    class WechatBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // 将该app注册到微信
            boolean flag = api.registerApp(Constant.APP_ID);
            Log.i("", "==========flag:" + flag);
        }
    }


    public IWXAPI getApi() {
        return api;
    }


    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Ends by clearing the static list, so later addActivity calls start from an empty list.
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {

            }
        }
        activities.clear();
    }

}
