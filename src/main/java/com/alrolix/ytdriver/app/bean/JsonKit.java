/*
 * Gson exclusion strategy that skips any field whose name equals an entry in the given keys array,
 * and never skips a whole class.
 */
package com.alrolix.ytdriver.app.bean;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * 类描述:设置忽略某些字段
 */

public class JsonKit implements ExclusionStrategy {
    /**
     * 通过外部传递一个字符串数组来为gson创建忽略字段
     */
    String[] keys;

    public JsonKit(String[] keys) {
        this.keys = keys;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // Matching is exact and case-sensitive, and a null array or a null entry throws here.
        for (String key : keys) {
            if (key.equals(f.getName())) return true;
        }
        return false;
    }
}
