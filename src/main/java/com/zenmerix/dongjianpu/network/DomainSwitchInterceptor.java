/*
 * OkHttp interceptor that rewrites the scheme, host and port of each outgoing request according to
 * its "domain" header, keeping path, query and headers. Requests marked domain:1, as declared in
 * UrlManager, go to the api host and all others go to the www host. intercept builds the rewritten
 * request through buildRequest and proceeds with it.
 */
package com.zenmerix.dongjianpu.network;

import com.zenmerix.dongjianpu.utils.SystemUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DomainSwitchInterceptor implements Interceptor {

    /**
     * 拦截器 用来修改域名
     */

    @Override
    public Response intercept(Chain chain) throws IOException {

        return chain.proceed(this.buildRequest(chain));
    }

    public Request buildRequest(Chain chain) {
        Request request = chain.request();
        Request newRequest = null;
        //获取旧的HttpUrl
        HttpUrl oldHttpUrl = request.url();
        //获取head 里的domainName值
        String domainName = request.header("domain");
        String baseUrl;
        SystemUtil.print("###########domain:" + domainName);
        // Only the exact string "1" selects the api host; a missing header or any other value
        // falls through to the default www host.
        if (domainName != null && domainName.equals("1")) {
            baseUrl = "http://api.example";
        }else{
            baseUrl = "http://www.site.example";
        }
        if (baseUrl.length() > 0) {
            //重建新的HttpUrl，修改需要修改的url部分
            HttpUrl newBaseUrl = HttpUrl.parse(baseUrl);
            // Only scheme, host and port are replaced, so a call to api/login/index keeps that
            // path and its query on the new host; an http base with no explicit port gives port
            // 80.
            HttpUrl newFullUrl = oldHttpUrl
                    .newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();

            Request.Builder requestBuilder = request.newBuilder();
            newRequest = requestBuilder.url(newFullUrl).build();

        } else {
            newRequest = request;
        }
        return newRequest;
    }
}
