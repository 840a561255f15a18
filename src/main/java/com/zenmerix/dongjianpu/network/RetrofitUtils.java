package com.zenmerix.dongjianpu.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit instance used by NetWorks. The base URL only supplies the root path:
 * DomainSwitchInterceptor sets the real scheme, host and port of every request.
 */
public class RetrofitUtils {

    private static final String BASE_URL = "http://www.site.example/";
    private static Retrofit mRetrofit;

    protected static synchronized Retrofit getRetrofit() {
        // Built on first use. synchronized keeps two threads from each building one, and every
        // later call returns this same instance and client.
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(OkHttp3Utils.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
