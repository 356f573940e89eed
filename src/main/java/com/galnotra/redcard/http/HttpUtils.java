package com.galnotra.redcard.http;

import com.galnotra.redcard.App;
import com.galnotra.redcard.widget.gson.JsonUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class HttpUtils {
    /**
     * @param result the result that should parse
     * @param type   the type token of the model
     */
    public static <T> T parseAppResultToModel(App.Result result, TypeToken<T> type) {
        Gson gson = JsonUtils.generateGsonBuilder().create();
        return gson.fromJson(result.object, type.getType());
    }


}
