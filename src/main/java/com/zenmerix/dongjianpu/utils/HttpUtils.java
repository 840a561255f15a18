/*
 * Runs one HTTP request per call on a new thread using HttpURLConnection and returns the outcome
 * on the main thread. doHttpReqeust encodes the params, adds them to the URL for GET or writes
 * them as a form body for POST, and reads a 2xx body with readStream. postSuccess and postFailure
 * pass the result to the main looper, and a request reports either success or failure, not both.
 */
package com.zenmerix.dongjianpu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能：简单的 HTTP 请求（微信 / QQ 授权接口），HttpURLConnection 在子线程执行，回调在主线程。
 * 不使用 OkHttp3Utils 的 client：它的拦截器会把所有请求改写到应用自己的服务器。
 */
public class HttpUtils {

    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 15 * 1000;

    public interface StringCallback {
        void onSuccess(String result);

        void onFaileure(int code, Exception e);
    }

    public static boolean isNetWorkConnected(Context context) {
        if (context == null) {
            return false;
        }
        // Returns false for a null context or missing service as well as when no network is
        // active.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * @param method "GET"（参数拼到 url 上）或 "POST"（表单提交）
     */
    public static void doHttpReqeust(final String method, final String url,
                                     final HashMap<String, String> params, final StringCallback callback) {
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // Any method other than POST, in any letter case, is sent as GET.
                    boolean isPost = "POST".equalsIgnoreCase(method);
                    String query = encodeParams(params);
                    String requestUrl = url;
                    if (!isPost && query.length() > 0) {
                        requestUrl = url + (url.contains("?") ? "&" : "?") + query;
                    }
                    conn = (HttpURLConnection) new URL(requestUrl).openConnection();
                    conn.setConnectTimeout(CONNECT_TIMEOUT);
                    conn.setReadTimeout(READ_TIMEOUT);
                    conn.setUseCaches(false);
                    if (isPost) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        byte[] body = query.getBytes("UTF-8");
                        // Fixed-length mode sends Content-Length from the encoded byte count
                        // without buffering the body; it must be set before getOutputStream.
                        conn.setFixedLengthStreamingMode(body.length);
                        OutputStream os = conn.getOutputStream();
                        try {
                            os.write(body);
                            os.flush();
                        } finally {
                            os.close();
                        }
                    } else {
                        conn.setRequestMethod("GET");
                    }
                    // This sends the request and blocks for the status, up to the connect and read
                    // timeouts.
                    final int code = conn.getResponseCode();
                    if (code >= 200 && code < 300) {
                        final String result = readStream(conn.getInputStream());
                        postSuccess(callback, result);
                    } else {
                        // A non-2xx status passes the real code and the URL to onFaileure; the
                        // error body is not read.
                        postFailure(callback, code, new IOException("HTTP " + code + " " + requestUrl));
                    }
                } catch (Exception e) {
                    // Code -1 marks a failure without an HTTP status, such as a bad URL, a
                    // timeout, or a connect or read error, including one while reading a 2xx body.
                    postFailure(callback, -1, e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }

    private static void postSuccess(final StringCallback callback, final String result) {
        if (callback == null) {
            return;
        }
        // The handler is bound to the main looper explicitly because this runs on the worker
        // thread, which has no looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void postFailure(final StringCallback callback, final int code, final Exception e) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFaileure(code, e);
            }
        });
    }

    /**
     * Pairs are joined in HashMap order, which is unspecified, and are form-encoded as UTF-8. Null
     * keys are skipped and null values are sent empty. Example: {a: "1", b: null} gives "a=1&b="
     * in some order.
     */
    private static String encodeParams(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            sb.append('=');
            sb.append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        // The whole body is buffered in memory and decoded as UTF-8, whatever charset the response
        // declares.
        return new String(out.toByteArray(), "UTF-8");
    }
}
