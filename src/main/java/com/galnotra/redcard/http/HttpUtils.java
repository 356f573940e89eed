package com.galnotra.redcard.http;

import com.galnotra.redcard.App;
import com.galnotra.redcard.widget.gson.JsonUtils;

import unnamed.xi;
import unnamed.zg;

public class HttpUtils {
    /**
     * @param result the result that should parse
     * @param type   the type token of the model
     */
    public static <T> T parseAppResultToModel(App.Result result, zg<T> type) {
        xi gson = JsonUtils.generateGsonBuilder().a();
        return gson.a(result.object, type.getType());
    }


}
