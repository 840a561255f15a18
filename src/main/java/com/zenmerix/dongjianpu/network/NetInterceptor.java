package com.zenmerix.dongjianpu.network;

import android.util.Log;

import com.zenmerix.dongjianpu.utils.NetWorkUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.i("", "###########NetInterceptor");
        Request request = chain.request();
        if (NetWorkUtils.isConnected()) {
            int cacheTime = 0;
            String cache = request.header("cache");
            Log.i("", "#######cacheTime:" + cache);
            // A missing header becomes "0", so responses get max-age=0 unless the request sets
            // "cache".
            if(cache==null){
                cache = "0";
            }
            // A non-numeric value such as "abc" is only logged and leaves cacheTime at 0, so the
            // response still gets max-age=0.
            try {
                cacheTime = Integer.parseInt(cache);
            } catch (Exception e) {
                Log.i("", "#######cacheTime 时间设置不对");
            }
            Response originalResponse = chain.proceed(request);
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + cacheTime)
                    .build();
        } else {
            return chain.proceed(request);
        }
    }
}
