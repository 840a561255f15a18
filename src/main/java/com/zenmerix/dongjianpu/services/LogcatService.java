/*
 * Runs an unbound service that starts log capture through the LogcatHelper singleton each time it
 * is started and stops that capture when it is destroyed.
 */
package com.zenmerix.dongjianpu.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenmerix.dongjianpu.utils.LogcatHelper;

public class LogcatService extends Service {

    public LogcatService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // init() runs before start() on every start command; an exception from either is
            // printed and the service keeps running.
            LogcatHelper.getInstance(this).init();
            LogcatHelper.getInstance(this).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service after killing it, which calls
        // onStartCommand again and restarts capture.
        return START_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogcatHelper.getInstance(this).stop();
    }
}
