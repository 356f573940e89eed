/*
 * Rewrites the body of POST requests before they are sent. A non-multipart body is read out as
 * UTF-8 text. Outside debug builds, the text goes through ByteEncryptor.encrypt, is Base64-encoded
 * without line breaks, and is wrapped in a JSON object with a single "data" field. In debug builds
 * the text is kept as it is. Either way the body is replaced by one typed application/json. Other
 * methods and multipart bodies pass through untouched.
 */
package com.galnotra.redcard.http;

import android.util.Base64;

import com.galnotra.redcard.util.Logger;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import unnamed.ByteEncryptor;

public class EncodeRequestIncept implements Interceptor {
    /**
     * Decided once per interceptor instance from Logger.isDebug.
     */
    boolean isRequestParamsEncode = !Logger.isDebug();

    private String encodeJsonStr(String originJsonStr) {
        String resultData = originJsonStr;
        if (isRequestParamsEncode) {
            Gson serializer = new Gson();
            // String.getBytes uses the platform default charset, which on Android is UTF-8.
            String encryStr = Base64.encodeToString(ByteEncryptor.encrypt(originJsonStr.getBytes()), Base64.NO_WRAP);

            HashMap<String, Object> objectHashMap = new HashMap<>();
            objectHashMap.put("data", encryStr);
            resultData = serializer.toJson(objectHashMap);
        }
        return resultData;
    }

    private String encodeObj(Object obj) {
        String resultData;
        if (isRequestParamsEncode) {
            String objStr = new Gson().toJson(obj);
            String encryStr = Base64.encodeToString(ByteEncryptor.encrypt(objStr.getBytes()), Base64.NO_WRAP);

            HashMap<String, Object> objectHashMap = new HashMap<>();
            objectHashMap.put("data", encryStr);
            resultData = new Gson().toJson(objectHashMap);
        } else {
            resultData = new Gson().toJson(obj);
        }
        return resultData;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String method = request.method();
        HttpUrl httpUrl = request.url();
        try {
            if (method.equals("POST")) {
                // 处理请求的数据
                RequestBody requestBody = request.body();
                Logger.d("requestBody", requestBody);
                HashMap<String, String> requestMap = new HashMap<>();
                // Multipart bodies are forwarded without being read or re-encoded.
                if (!(requestBody instanceof MultipartBody)) {
                    Buffer bufferedSink = new Buffer();
                    requestBody.writeTo(bufferedSink);
                    String orginStr = bufferedSink.readUtf8();
                    String optimizeStr = encodeJsonStr(orginStr);
                    // The original content type is replaced by JSON even when the body was not
                    // JSON.
                    requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), optimizeStr);
                    request = request.newBuilder().post(requestBody).build();
                }
            }
        } catch (JsonSyntaxException exc) {
            // Only Gson syntax errors are caught here, and the request then proceeds unchanged. An
            // IOException from writeTo propagates to the caller.
            exc.printStackTrace();
        }

        return chain.proceed(request);
    }
}
