/*
 * Application interceptor that, when NetWorkUtils reports no connection, forces the request to be
 * answered from OkHttp's cache and marks the response as cacheable with a max-stale of 60 * 60 =
 * 3600 seconds. With a connection the request is passed on unchanged.
 */
package com.zenmerix.dongjianpu.network;

import android.util.Log;

import com.zenmerix.dongjianpu.utils.NetWorkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NoNetInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.i("","###########NoNetInterceptor");
        Request request = chain.request();
        if (!NetWorkUtils.isConnected()) {
            // FORCE_CACHE lets OkHttp answer only from its cache; with no cached entry it returns
            // a 504 response instead of using the network.
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
            Log.i("","###########无网络设置_common");
            Response originalResponse = chain.proceed(request);
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60)
                    .removeHeader("Pragma")
                    .build();
        } else {
            return chain.proceed(request);
        }

    }


}
