/*
 * Adds a "token" header to each request. The value is read from SharedPreferences under
 * Constant.NETTOKEN on every call, so a newly saved token applies from the next request on.
 */
package com.zenmerix.dongjianpu.network;

import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.manager.BaseApplication;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;
import com.zenmerix.dongjianpu.utils.SystemUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SharedPreferencesUtils.getStringData(BaseApplication.getContext(),Constant.NETTOKEN,"");
        // Logs only whether a token is present, never its value.
        SystemUtil.print("###############token present:"+(token != null && token.length() > 0));
        // addHeader appends rather than replaces, so a token header already on the request stays
        // next to this one.
        request = request.newBuilder()
                .addHeader("token",token)
                .build();
        return chain.proceed(request);
    }
}
