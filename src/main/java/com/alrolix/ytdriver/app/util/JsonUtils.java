/*
 * Wraps one shared Gson instance, which uses NullSafeStringAdapter for String values. It
 * serializes objects and parses JSON into either a class or a generic list type.
 */
package com.alrolix.ytdriver.app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtils {

    private static Gson gson = new GsonBuilder().registerTypeAdapter(String.class,new  NullSafeStringAdapter()).create();

    public static String toJson(Object src) {
        if (null != gson) {
            return gson.toJson(src);
        }
        return null;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        T result = null;
        if (null != gson) {
            result = gson.fromJson(json, classOfT);
        }
        return result;
    }


    /**
     * The caller supplies the full Type, for example from a Gson TypeToken for a list of the
     * element class, because a Class alone cannot carry the element type.
     */
    public static <T> List<T> fromJsonList(String json, Type type) {
        List<T> result = null;
        if (null != gson) {
            result=(List<T>) gson.fromJson(json, type);
        }
        return result;
    }

}
