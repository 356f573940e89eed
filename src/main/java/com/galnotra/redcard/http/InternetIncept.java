package com.galnotra.redcard.http;

import android.content.Context;

import com.galnotra.redcard.util.InitUtil;
import com.galnotra.redcard.util.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Explain：缓存拦截器
 */
public class InternetIncept implements Interceptor {
    private Context mContext;
    //设置有网络缓存时间为30秒
    private static final int NET_MAX = 30;
    //设置无网络缓存时间为七天
    private static final int NO_NET_MAX = 60 * 60 * 24 * 7;


    public InternetIncept(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Logger.e("TAG", "拦截 网络 缓存");
        Request request = chain.request();
        // only-if-cached asks OkHttp not to touch the network for this request. max-stale widens
        // how old a cached entry may be and still be used.
        if (!InitUtil.isConn(mContext)) {//如果没网，取出7天内缓存得数据
            Logger.e("TAG", "无网~~ 缓存");
            request = request.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "private, only-if-cached, max-stale=" + NO_NET_MAX)
                    .build();

        } else {//如果有网络,取出30秒内缓存的数据
            Logger.e("TAG", "有网~~ 缓存");
            request = request.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "private, max-age=" + NET_MAX)
                    .build();
        }
        return chain.proceed(request);
    }
}
