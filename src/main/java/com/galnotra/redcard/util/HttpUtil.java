package com.galnotra.redcard.util;

import android.util.Base64;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import unnamed.anl;
import unnamed.anq;
import unnamed.anr;
import unnamed.ek;
import unnamed.xi;

/**
 * Process-wide holder of one OkHttpClient. The same client is handed to anl once, in init.
 */
public class HttpUtil {
    private static final String TAG = "HttpUtil";
    private OkHttpClient okHttpClient;
    private boolean isRequestParamsEncode;

    private static HttpUtil mInstance;

    /**
     * Runs once, from the constructor. Params are always wrapped, because nothing else sets
     * isRequestParamsEncode. Connects wait up to 10 s and each read up to 20 s.
     */
    private void init() {
        isRequestParamsEncode = true;
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new anr(TAG, true))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        anl.a(okHttpClient);
    }

    public static HttpUtil getInstance() {
        if (mInstance == null) {
            synchronized (HttpUtil.class) {
                if (mInstance == null) {
                    mInstance = new HttpUtil();
                }
            }
        }
        return mInstance;
    }

    private HttpUtil() {
        if (okHttpClient == null) {
            init();
        }
    }

    /**
     * Serializes obj with xi and passes the bytes through ek.a. It then Base64-encodes them with
     * NO_WRAP, so no line breaks land inside the JSON string. Only {"data": "<base64>"} is sent.
     */
    private String encodeObj(Object obj) {
        String params;
        if (isRequestParamsEncode) {
            String tempParams = new xi().a(obj);
            byte[] encodeToByte = ek.a(tempParams.getBytes());
            String encodeStr = Base64.encodeToString(encodeToByte, Base64.NO_WRAP);
            Map<String, String> objTem = new HashMap<>();
            objTem.put("data", encodeStr);
            params = new xi().a(objTem);
        } else {
            params = new xi().a(obj);
        }
        return params;
    }

    /**
     * Same wrapping as encodeObj, but for text that is already JSON, so it is not serialized a
     * second time.
     */
    private String encodeJsonStr(String params) {
        String tempParams = params;
        if (isRequestParamsEncode) {
            xi gson = new xi();
            byte[] encodeToByte = ek.a(params.getBytes());
            String encodeStr = Base64.encodeToString(encodeToByte, Base64.NO_WRAP);
            Map<String, String> objTem = new HashMap<>();
            objTem.put("data", encodeStr);
            tempParams = gson.a(objTem);
        }
        return tempParams;
    }

    /**
     * 功能： 提交JSON格式参数
     */

    public void postJson(String params, String url, anq callback) {
        anl.d()
                .a(url)
                .b(encodeJsonStr(params))
                .a(MediaType.parse("application/json; charset=utf-8"))
                .a()
                .b(callback);
    }

    /**
     * 功能： 提交对象参数
     */

    public void postJson(LinkedHashMap<String, Object> params, String url, anq callback) {
        anl.d()
                .a(url)
                .b(encodeObj(params))
                .a(MediaType.parse("application/json; charset=utf-8"))
                .a()
                .b(callback);
    }

    /**
     * 功能： 上传文件
     */

    public void postFile(File file, String url, anq callback) {
        // The part is named "file" and carries the file's own name.
        anl.e()
                .a(url)
                .a("file", file.getName(), file)
                .a(url)
                .a()
                .b(callback);
    }
}
