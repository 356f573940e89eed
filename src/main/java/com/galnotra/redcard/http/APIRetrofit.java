/*
 * Builds the shared Retrofit instance and the OkHttpClient beneath it once per process, and hands
 * out APIService proxies. getAPIService creates a new proxy from the shared Retrofit on every
 * call. getInstance lazily builds Retrofit with the Gson setup from JsonUtils, an RxJava2 call
 * adapter and the client from getsOKHttpClient. Both lazy getters use double-checked locking on
 * the class object.
 */
package com.galnotra.redcard.http;

import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.gson.JsonUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIRetrofit {
    private static Retrofit sRetrofit;
    /**
     * The same value is used for the connect, read and write timeouts.
     */
    private static final int DEFAULT_TIME_OUT = 40;  //超时时间 40s
    private static OkHttpClient sOKHttpClient;

    public static APIService getAPIService() {
        return getInstance().create(APIService.class);
    }

    public static Retrofit getInstance() {
        if (sRetrofit == null) {
            synchronized (APIRetrofit.class) {
                if (sRetrofit == null) {
                    GsonBuilder gsonWrapper = JsonUtils.generateGsonBuilder();
                    // Every Retrofit path is resolved against URLConstants.SERVICE.
                    // AppRequestAddTokenIncept can still move each request to another host through
                    // URLConstants.redirect.
                    sRetrofit = new Retrofit.Builder()
                            .baseUrl(URLConstants.SERVICE)
                            .addConverterFactory(GsonConverterFactory.create(gsonWrapper.create()))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(getsOKHttpClient())
                            .build();

                }
            }
        }
        return sRetrofit;

    }

    /**
     * 处理token和传的拦截器
     */
    public static OkHttpClient getsOKHttpClient() {
        // getInstance calls this while it already holds the same class lock. Java monitors are
        // reentrant, so the nested synchronized block does not deadlock.
        if (sOKHttpClient == null) {
            synchronized (APIRetrofit.class) {
                if (sOKHttpClient == null) {
                    OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
                    // Order matters. The token is added first and the POST body encoded second, so
                    // the encoder sees the final URL. The debug-only logging interceptor sees the
                    // request after both.
                    okHttpClientBuilder.addInterceptor(new AppRequestAddTokenIncept());

                    okHttpClientBuilder.addInterceptor(new EncodeRequestIncept());
                    if (Logger.isDebug()) {
                        okHttpClientBuilder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
                    }
                    // Registered as a network interceptor, so it runs after all the application
                    // interceptors above and only for requests that go to the network.
                    okHttpClientBuilder.addNetworkInterceptor(new InternetIncept(Utils.getContext()));
                    sOKHttpClient = okHttpClientBuilder
                            .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                            .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                            .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                            .build();
                }

            }

        }

        return sOKHttpClient;
    }


}
