/*
 * Holds the Gson setup shared by fromJson and toJson, plus a converter that turns JSON text into
 * plain HashMap and ArrayList trees. Handler_Json reads one value with JSONTokener and hands it to
 * convert, which recurses into objects and arrays.
 */
package com.galnotra.redcard.widget.gson;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Json 工具：统一的 Gson 配置，以及把 json 文本转成 HashMap / ArrayList
 */
public class JsonUtils {

    public static GsonBuilder generateGsonBuilder() {
        // A plain builder; fromJson and toJson each build a new Gson from it on every call.
        return new GsonBuilder();
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return generateGsonBuilder().create().fromJson(json, typeToken.getType());
    }

    public static String toJson(Object object) {
        return generateGsonBuilder().create().toJson(object);
    }

    /**
     * json 对象转为 HashMap&lt;String, Object&gt;，json 数组转为 ArrayList&lt;Object&gt;，
     * 嵌套的对象和数组同样转换；无法解析时返回 null
     */
    public static Object Handler_Json(String json) {
        try {
            // Only the first value is read, and anything after it in the text is not checked.
            return convert(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse errors are logged and turned into null, which is also what a top-level JSON
            // null returns.
            return null;
        }
    }

    /**
     * Example: [1, {"a": null}] becomes an ArrayList holding 1 and a HashMap whose key a maps to
     * null.
     */
    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) value;
            HashMap<String, Object> map = new HashMap<>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, convert(jsonObject.get(key)));
            }
            return map;
        } else if (value instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(convert(jsonArray.get(i)));
            }
            return list;
        } else if (value == JSONObject.NULL) {
            return null;
        }
        // Strings, numbers and booleans come back as org.json parsed them.
        return value;
    }
}
