/*
 * Keeps one lazily built OkHttpClient shared by its callers and lets them cancel all of its calls.
 * The client logs full bodies through SystemUtil and takes its timeouts in seconds from Constant.
 * Application interceptors run in the order they are added: logging, domain switch, offline cache,
 * token. NetInterceptor is added as a network interceptor, so it only sees responses that come
 * from the network, not cache hits.
 */
package com.zenmerix.dongjianpu.network;

import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.utils.SystemUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttp3Utils {

    private static OkHttpClient mOkHttpClient;
    static HttpLoggingInterceptor loggingInterceptor =
            new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    SystemUtil.print("#########################message:" + message);
                }
            });

    public static OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {

            // BODY level logs the headers and bodies of each request and response.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Logging is added first, so it records each request before DomainSwitchInterceptor
            // and TokenInterceptor change it: logged URLs keep the original host and lack the
            // token header.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(Constant.CONNECT_TIME, TimeUnit.SECONDS)
                    .writeTimeout(Constant.WRITE_TIME, TimeUnit.SECONDS).readTimeout(Constant.READ_TIME, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new DomainSwitchInterceptor())
                    .addInterceptor(new NoNetInterceptor())
                    .addInterceptor(new TokenInterceptor())
                    .addNetworkInterceptor(new NetInterceptor())
                    .build();
        }
        return mOkHttpClient;
    }

    /**
     * Cancels the dispatcher's queued and running calls; does nothing until getOkHttpClient has
     * built the client.
     */
    public static void cancleRequest() {
        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
    }

}
