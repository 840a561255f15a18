/*
 * Downloads an image over HTTP and decodes it into a Bitmap. An empty URI, a non-200 response, an
 * undecodable body or any exception each give null.
 */
package com.zenmerix.dongjianpu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 功能：下载网络图片（头像），在子线程中调用
 */
public class Util {

    /** 下载失败返回 null */
    public static Bitmap getbitmap(String imageUri) {
        if (TextUtils.isEmpty(imageUri)) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(imageUri).openConnection();
            // Connect and read each give up after 15 s (15 * 1000 ms), so a stalled server ends in
            // the catch branch.
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(15 * 1000);
            conn.setDoInput(true);
            conn.connect();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream is = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // This runs on every path, including the early returns, after the stream has been
            // closed.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
