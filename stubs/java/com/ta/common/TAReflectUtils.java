package com.ta.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;

/**
 * Stand-in for ThinkAndroid's TAReflectUtils: the field checks the app's config store uses to
 * save and load the plain fields of a config object.
 */
public class TAReflectUtils {

    /** The key a field is stored under: its name. */
    public static String getFieldName(Field field) {
        return field.getName();
    }

    /** True for primitives, their boxes, String and Date: the types kept as single values. */
    public static boolean isBaseDateType(Field field) {
        Class<?> type = field.getType();
        return type.isPrimitive() || type.equals(String.class) || type.equals(Integer.class)
                || type.equals(Long.class) || type.equals(Float.class) || type.equals(Double.class)
                || type.equals(Short.class) || type.equals(Byte.class) || type.equals(Boolean.class)
                || type.equals(Character.class) || Date.class.isAssignableFrom(type);
    }

    /** True for transient fields, which are not stored. */
    public static boolean isTransient(Field field) {
        return Modifier.isTransient(field.getModifiers());
    }
}
