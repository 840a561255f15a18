/*
 * Downloads an image URL to a file on a background thread. downPic starts the thread, and download
 * saves the response to a .jpg named after the current time in the folder from getPicDir. On
 * success the listener receives the absolute path on that worker thread. On any failure no
 * callback is made.
 */
package com.zenmerix.dongjianpu.utils;

import android.content.Context;
import android.os.Environment;

import com.zenmerix.dongjianpu.manager.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 功能：下载网页中长按的图片到应用的图片目录，完成后（在子线程）回调本地路径
 */
public class DownPicUtil {

    public interface DownFinishListener {
        void getDownPath(String s);
    }

    public static void downPic(final String url, final DownFinishListener downFinishListener) {
        new Thread() {
            @Override
            public void run() {
                File file = download(url);
                // A null file means the download failed; the listener is skipped instead of being
                // told about an error.
                if (file != null && downFinishListener != null) {
                    downFinishListener.getDownPath(file.getAbsolutePath());
                }
            }
        }.start();
    }

    private static File getPicDir() {
        Context context = BaseApplication.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // Used when external app storage is unavailable and getExternalFilesDir returns null.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File download(String url) {
        File dir = getPicDir();
        // The .jpg suffix is fixed whatever format the image really has.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(15 * 1000);
            // Only status 200 counts; any other status returns before the output stream is opened,
            // so no file is left behind.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
            } finally {
                // The streams are closed even when the copy fails; the exception then reaches the
                // catch below.
                out.close();
                in.close();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file from a failed copy is deleted, so no broken image is left or
            // reported.
            file.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
