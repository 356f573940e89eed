package com.galnotra.redcard.http;

import com.galnotra.redcard.App;

import com.google.gson.reflect.TypeToken;

/**
 * Implementations parse result with the type token and end by calling a success or failure
 * callback.
 */
public interface ResponseParser<T> {
    /**
     * 对 data 进行解析，最后调用 onSuccess/ onFailed 方法.
     */
    void parseRsponseResult(App.Result result, TypeToken<T> token);

}
