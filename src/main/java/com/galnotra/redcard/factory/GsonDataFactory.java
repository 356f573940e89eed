/*
 * Converts JSON text into objects with Gson: a single value of a given class, an ArrayList built
 * element by element, or a List backed by a parsed array. Both list methods trim the input first
 * and return an empty list when Gson yields null, such as for blank text.
 */
package com.galnotra.redcard.factory;

import com.galnotra.redcard.widget.gson.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

public class GsonDataFactory {

    public static <T> T getInstanceByJson(String json, Class<T> clazz) {
        Gson gson = new Gson();
        T t = gson.fromJson(json, clazz);
        return t;
    }

    //返回ArrayList
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        // Parses into JsonObject elements first and then converts each one to clazz, because the
        // generic type T is erased at runtime; every array element must therefore be a JSON
        // object.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json.trim(), type);

        ArrayList<T> arrayList = new ArrayList<>();
        if (jsonObjects != null) {
            for (JsonObject jsonObject : jsonObjects) {
                arrayList.add(new Gson().fromJson(jsonObject, clazz));
            }
        }
        return arrayList;
    }

    public static <T> List<T> jsonToList(String json, Class<T[]> clazz) {
        Gson gson = JsonUtils.generateGsonBuilder().create();
        T[] arr = gson.fromJson(json.trim(), clazz);
        if (arr == null) {
            return new ArrayList<>();
        }
        // Arrays.asList gives a fixed-size list over arr, so callers cannot add or remove
        // elements.
        return Arrays.asList(arr);
    }
}
