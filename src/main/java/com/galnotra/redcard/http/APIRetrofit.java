package com.galnotra.redcard.http;

import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.gson.JsonUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.anl;
import unnamed.anr;
import unnamed.axv;
import unnamed.ayf;
import unnamed.ayg;
import unnamed.xj;

public class APIRetrofit {
    private static axv sRetrofit;
    private static final int DEFAULT_TIME_OUT = 40;  //超时时间 40s
    private static OkHttpClient sOKHttpClient;

    public static APIService getAPIService() {
        return getInstance().a(APIService.class);
    }

    /**
     * Lazily builds one shared instance with base URL URLConstants.SERVICE. It reuses the single
     * client from getsOKHttpClient.
     */
    public static axv getInstance() {
        if (sRetrofit == null) {
            synchronized (APIRetrofit.class) {
                if (sRetrofit == null) {
                    xj gsonWrapper = JsonUtils.generateGsonBuilder();
                    sRetrofit = new axv.a()
                            .a(URLConstants.SERVICE)
                            .a(ayg.a(gsonWrapper.a()))
                            .a(ayf.a())
                            .a(getsOKHttpClient())
                            .a();

                }
            }
        }
        return sRetrofit;

    }

    /**
     * 处理token和传的拦截器
     */
    public static OkHttpClient getsOKHttpClient() {
        if (sOKHttpClient == null) {
            synchronized (APIRetrofit.class) {
                if (sOKHttpClient == null) {
                    OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
                    // Order matters. The token is added first and the POST body encoded second, so
                    // the encoder sees the final URL. The debug-only anr interceptor sees the
                    // request after both.
                    okHttpClientBuilder.addInterceptor(new AppRequestAddTokenIncept());

                    okHttpClientBuilder.addInterceptor(new EncodeRequestIncept());
                    if (Logger.isDebug()) {
                        okHttpClientBuilder.addInterceptor(new anr("Http", true));
                    }
                    // This is a network interceptor, so it runs after the application interceptors
                    // above, and only for requests that reach the network.
                    okHttpClientBuilder.addNetworkInterceptor(new InternetIncept(Utils.getContext()));
                    // All three timeouts share DEFAULT_TIME_OUT, 40 seconds each.
                    sOKHttpClient = okHttpClientBuilder
                            .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                            .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                            .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                            .build();
                }

            }
            // Runs only when the outer check found no client. Later calls return the stored client
            // directly.
            anl.a(sOKHttpClient);

        }

        return sOKHttpClient;
    }


}
