package com.galnotra.redcard.http;

import android.text.TextUtils;

import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.Logger;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AppRequestAddTokenIncept implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // the host is swapped for the redcard.server address when that is set
        request = request.newBuilder().url(URLConstants.redirect(request.url().toString())).build();
        HttpUrl httpUrl = request.url();
        String token = CacheData.getData("token");
        // The cached token is added as a "token" query parameter only when it is non-empty and the
        // URL has no token or an empty one. An existing non-empty value is kept.
        if (!TextUtils.isEmpty(token)) {
            if (TextUtils.isEmpty(httpUrl.queryParameter("token"))) {// if token query not exist and token is not null
                httpUrl = httpUrl.newBuilder().addQueryParameter("token", token).build();
                request = request.newBuilder().url(httpUrl).build();
            }
        }
        // log the url without the token
        Logger.d(Interceptor.class.getSimpleName(), httpUrl.newBuilder().removeAllQueryParameters("token").build());
        return chain.proceed(request);
    }
}
