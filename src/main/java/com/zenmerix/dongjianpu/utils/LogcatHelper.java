/*
 * Captures this process's log output into files. getInstance creates one shared helper and init
 * picks the directory. start launches a LogDumper thread that runs logcat and copies its lines
 * into a new timestamped file, and stop ends that thread by destroying the logcat process. The
 * helper's synchronized methods guard mLogDumper and mLogDir, while the dumper shares its stop
 * flag and process handle with the stopping thread through volatile fields.
 */
package com.zenmerix.dongjianpu.utils;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 功能：把本应用进程的 logcat 输出（-v time）写到应用目录下的 logcat 文件夹
 */
public class LogcatHelper {

    private static LogcatHelper instance;

    private final Context mContext;
    private final int mPid;
    private String mLogDir;
    private LogDumper mLogDumper;

    private LogcatHelper(Context context) {
        // The application context is kept so the singleton holds no activity; the fallback covers
        // a context that has no application context.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The pid is passed to logcat as a filter on newer systems.
        mPid = android.os.Process.myPid();
    }

    /**
     * The context only matters on the first call; later calls return the existing helper whatever
     * they pass.
     */
    public static synchronized LogcatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatHelper(context);
        }
        return instance;
    }

    /** 选择日志目录：外部存储的应用目录，没有则用内部 files 目录 */
    public synchronized void init() {
        File base = mContext.getExternalFilesDir(null);
        if (base == null) {
            base = mContext.getFilesDir();
        }
        File dir = new File(base, "logcat");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mLogDir = dir.getAbsolutePath();
    }

    public synchronized void start() {
        if (mLogDir == null) {
            // start works without a prior call to init.
            init();
        }
        // A running dumper is kept, so repeated start calls do not launch a second logcat or open
        // a second file.
        if (mLogDumper != null && mLogDumper.isAlive()) {
            return;
        }
        mLogDumper = new LogDumper(String.valueOf(mPid), mLogDir);
        mLogDumper.start();
    }

    public synchronized void stop() {
        if (mLogDumper != null) {
            mLogDumper.stopLogs();
            // Dropping the reference lets the next start create a fresh dumper and file even while
            // the old thread is still finishing.
            mLogDumper = null;
        }
    }

    private static class LogDumper extends Thread {

        private final String mPid;
        private final String mDir;
        /**
         * Read by the copy loop and cleared by stopLogs from another thread, which is why it is
         * volatile.
         */
        private volatile boolean mRunning = true;
        private volatile java.lang.Process mProcess;

        LogDumper(String pid, String dir) {
            mPid = pid;
            mDir = dir;
            setName("LogcatHelper");
            // As a daemon thread, the dumper does not keep the JVM alive on its own.
            setDaemon(true);
        }

        void stopLogs() {
            mRunning = false;
            java.lang.Process p = mProcess;
            if (p != null) {
                // Destroying the process closes its output and unblocks readLine in run; the flag
                // alone would only be seen after the next line arrives.
                p.destroy();
            }
            interrupt();
        }

        @Override
        public void run() {
            BufferedReader reader = null;
            FileOutputStream out = null;
            try {
                String name = "logcat-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".log";
                // Append mode with a name precise to the second, so a restart within the same
                // second writes to the same file.
                out = new FileOutputStream(new File(mDir, name), true);
                List<String> cmd = new ArrayList<>();
                cmd.add("logcat");
                cmd.add("-v");
                cmd.add("time");
                // Filtering with --pid is only added from API 24; older versions save every line
                // logcat gives the app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cmd.add("--pid=" + mPid);
                }
                mProcess = Runtime.getRuntime().exec(cmd.toArray(new String[0]));
                // stopLogs may run before exec returns, while mProcess is still null; this check
                // destroys the process that call could not reach.
                if (!mRunning) {
                    mProcess.destroy();
                    return;
                }
                reader = new BufferedReader(new InputStreamReader(mProcess.getInputStream()), 1024);
                String line;
                while (mRunning && (line = reader.readLine()) != null) {
                    out.write((line + "\n").getBytes("UTF-8"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (mProcess != null) {
                    mProcess.destroy();
                    mProcess = null;
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
