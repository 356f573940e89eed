/*
 * Builds one shared OkHttpClient on first use and registers it with OkHttpUtils. It then posts
 * JSON bodies or multipart files through OkHttpUtils, passing every URL through
 * URLConstants.redirect first. JSON bodies, given either as text or as a map, are encrypted with
 * ByteEncryptor, Base64-encoded and wrapped in a one-key JSON object. ResultCallback turns each
 * reply into an App.Result for callers.
 */
package com.galnotra.redcard.util;

import android.util.Base64;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import com.galnotra.redcard.App;
import com.galnotra.redcard.http.AppRequestAddTokenIncept;
import com.galnotra.redcard.http.URLConstants;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import unnamed.ByteEncryptor;

/**
 * Process-wide holder of one OkHttpClient. The same client is handed to OkHttpUtils once, in init.
 * It adds the session's token as the app's other client does.
 */
public class HttpUtil {
    private static final String TAG = "HttpUtil";
    private OkHttpClient okHttpClient;
    /**
     * Set to true in init; both encode methods read it to choose the wrapped form.
     */
    private boolean isRequestParamsEncode;

    /**
     * volatile, so a thread that sees a non-null reference also sees the fully built instance and
     * its client.
     */
    private static volatile HttpUtil mInstance;

    /**
     * Body logging is chosen from Logger.isDebug() at this moment, and the level stays fixed for
     * the client's lifetime.
     */
    private void init() {
        isRequestParamsEncode = true;
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new AppRequestAddTokenIncept())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(Logger.isDebug()
                        ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // From here on, OkHttpUtils requests go through this client and its interceptors.
        OkHttpUtils.initClient(okHttpClient);
    }

    public static HttpUtil getInstance() {
        // Double-checked locking: the outer check keeps later calls lock-free, and the inner one
        // stops two racing first callers from each building a client.
        if (mInstance == null) {
            synchronized (HttpUtil.class) {
                if (mInstance == null) {
                    mInstance = new HttpUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Reached only through getInstance, so init and the OkHttpUtils registration run once per
     * process.
     */
    private HttpUtil() {
        if (okHttpClient == null) {
            init();
        }
    }

    /**
     * Serializes obj with Gson and passes the bytes through ByteEncryptor.encrypt. It then
     * Base64-encodes them with NO_WRAP, so no line breaks land inside the JSON string. Only
     * {"data": "<base64>"} is sent.
     */
    private String encodeObj(Object obj) {
        String params;
        if (isRequestParamsEncode) {
            String tempParams = new Gson().toJson(obj);
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            byte[] encodeToByte = ByteEncryptor.encrypt(tempParams.getBytes());
            String encodeStr = Base64.encodeToString(encodeToByte, Base64.NO_WRAP);
            Map<String, String> objTem = new HashMap<>();
            objTem.put("data", encodeStr);
            params = new Gson().toJson(objTem);
        } else {
            params = new Gson().toJson(obj);
        }
        return params;
    }

    /**
     * Treats params as ready JSON text and wraps it the way encodeObj wraps Gson output; for
     * example, {"a":1} becomes {"data":"…"} holding the Base64 of the encrypted bytes.
     */
    private String encodeJsonStr(String params) {
        String tempParams = params;
        if (isRequestParamsEncode) {
            Gson gson = new Gson();
            byte[] encodeToByte = ByteEncryptor.encrypt(params.getBytes());
            String encodeStr = Base64.encodeToString(encodeToByte, Base64.NO_WRAP);
            Map<String, String> objTem = new HashMap<>();
            objTem.put("data", encodeStr);
            tempParams = gson.toJson(objTem);
        }
        return tempParams;
    }

    /**
     * 功能： 提交JSON格式参数
     */

    public void postJson(String params, String url, Callback callback) {
        OkHttpUtils.postString()
                .url(URLConstants.redirect(url))
                .content(encodeJsonStr(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    /**
     * 功能： 提交对象参数
     */

    public void postJson(LinkedHashMap<String, Object> params, String url, Callback callback) {
        // Gson writes map entries in iteration order, so a LinkedHashMap's fields are serialized
        // in insertion order before encryption.
        OkHttpUtils.postString()
                .url(URLConstants.redirect(url))
                .content(encodeObj(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    /**
     * Hands the answer on as an App.Result (HTTP code and body); a call that fails gives a Result
     * that is not ok.
     */
    public abstract static class ResultCallback extends Callback<App.Result> {
        @Override
        public App.Result parseNetworkResponse(Response response, int id) throws Exception {
            App.Result result = new App.Result();
            result.code = response.code();
            // string() reads the whole body into memory and closes it, so the body can't be read
            // again.
            result.object = response.body().string();
            return result;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Routes failures to onResponse with a fresh Result, so a subclass handles both
            // outcomes in one method.
            onResponse(new App.Result(), id);
        }
    }

    /**
     * 功能： 上传文件
     */

    public void postFile(File file, String url, Callback callback) {
        // Sends the file as multipart form data under the part name "file", using the file's own
        // name as the filename.
        OkHttpUtils.post()
                .url(URLConstants.redirect(url))
                .addFile("file", file.getName(), file)
                .url(URLConstants.redirect(url))
                .build()
                .execute(callback);
    }
}
