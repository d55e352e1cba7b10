/*
 * Stores app settings in one private SharedPreferences file, either key by key or by mapping an
 * object's fields to keys through reflection. getInstance hands out one shared instance, and
 * loadConfig must run before any get or set, because prefs and editor stay null until then.
 * String, int, float, long and boolean use native SharedPreferences types, while double, short and
 * byte arrays are stored as text and parsed back. Each write commits at once. The int-key
 * overloads resolve a string resource and use its text as the key.
 */
package com.alrolix.ytdriver.app.dataoperate;

import android.content.Context;
import android.content.SharedPreferences;

import com.ta.common.TAReflectUtils;
import com.ta.util.config.TAIConfig;

import java.lang.reflect.Field;

public class PrefsConfig implements TAIConfig {

    private Context context;
    private SharedPreferences.Editor editor = null;
    private SharedPreferences prefs;

    private String prefsName = "yitain";

    /**
     * Set by loadConfig; true only after prefs and editor were obtained.
     */
    private Boolean loaded = false;

    private static PrefsConfig instance;

    private PrefsConfig(Context context) {
        this.context = context;
    }

    /**
     * Created lazily without locking; the context from the first call is kept for every later
     * caller.
     */
    public static PrefsConfig getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsConfig(context);
        }
        return instance;
    }

    /**
     * Fills one field of target from key, using each type's default when the key is missing, for
     * example 0 for int and "" for String. Only boxed Boolean is matched, so a primitive boolean
     * field falls through unchanged. Reflection errors are printed and the field keeps its value.
     */
    private <T> void readField(Field field, String key, T target) {
        try {
            Class fieldClass = field.getType();
            if (fieldClass.equals(String.class)) {
                field.set(target, getString(key, ""));
            } else if (fieldClass.equals(Integer.class) || fieldClass.equals(int.class)) {
                field.set(target, getInt(key, 0));
            } else if (fieldClass.equals(Float.class) || fieldClass.equals(float.class)) {
                field.set(target, getFloat(key, 0.0f));
            } else if (fieldClass.equals(Double.class) || fieldClass.equals(double.class)) {
                field.set(target, getDouble(key, 0.0));
            } else if (fieldClass.equals(Short.class) || fieldClass.equals(short.class)) {
                field.set(target, getShort(key, (short) 0));
            } else if (fieldClass.equals(Long.class) || fieldClass.equals(long.class)) {
                field.set(target, getLong(key, 0L));
            } else if (fieldClass.equals(Byte.class) || fieldClass.equals(byte.class)) {
                field.set(target, getByte(key, new byte[8]));
            } else if (fieldClass.equals(Boolean.class)) {
                field.set(target, getBoolean(key, false));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of readField. The String check comes before the null check, so a null String is still
     * passed to putString, which SharedPreferences treats as removing the key.
     */
    private void writeField(Field field, String key, Object target) {
        try {
            Class fieldClass = field.getType();
            if (fieldClass.equals(String.class)) {
                setString(key, (String) field.get(target));
            } else if (field.get(target) == null) {
                // A null boxed value has nothing to store, so the field is skipped.
            } else if (fieldClass.equals(Integer.class) || fieldClass.equals(int.class)) {
                setInt(key, (Integer) field.get(target));
            } else if (fieldClass.equals(Float.class) || fieldClass.equals(float.class)) {
                setFloat(key, (Float) field.get(target));
            } else if (fieldClass.equals(Double.class) || fieldClass.equals(double.class)) {
                setDouble(key, (Double) field.get(target));
            } else if (fieldClass.equals(Short.class) || fieldClass.equals(short.class)) {
                setShort(key, (Short) field.get(target));
            } else if (fieldClass.equals(Long.class) || fieldClass.equals(long.class)) {
                setLong(key, (Long) field.get(target));
            } else if (fieldClass.equals(Boolean.class)) {
                setBoolean(key, (Boolean) field.get(target));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void close() {
    }

    @Override
    public void clear() {
        // Requires loadConfig first; this wipes every key in the file, not only those written by
        // setConfig.
        editor.clear();
        editor.commit();
    }

    @Override
    public boolean getBoolean(String key, Boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * The "" default means a missing key returns an empty array, not defaultValue; defaultValue
     * comes back only if reading throws, such as when the key holds a non-string type. Bytes come
     * from the platform default charset, matching setByte.
     */
    public byte[] getByte(String key, byte[] defaultValue) {
        try {
            String string = getString(key, "");
            return string.getBytes();
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public <T> T getConfig(Class<T> clazz) {
        // Only fields declared on clazz itself are read, not inherited ones.
        Field[] declaredFields = clazz.getDeclaredFields();
        T config = null;
        try {
            // Needs an accessible no-argument constructor; if instantiation fails, null is
            // returned.
            config = clazz.newInstance();
            for (int i = 0; i < declaredFields.length; i++) {
                Field field = declaredFields[i];
                field.setAccessible(true);
                // Transient fields are skipped, and only fields that TAReflectUtils.isBaseDateType
                // accepts are read, under the key from TAReflectUtils.getFieldName, the same key
                // setConfig writes.
                if (!TAReflectUtils.isTransient(field)) {
                    if (TAReflectUtils.isBaseDateType(field)) {
                        String key = TAReflectUtils.getFieldName(field);
                        field.setAccessible(true);
                        readField(field, key, config);
                    }
                }
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return config;
    }

    @Override
    public double getDouble(String key, Double defaultValue) {
        // setDouble keeps doubles as strings, so the text is parsed back; a missing key reads as
        // "", which fails to parse and returns defaultValue.
        try {
            String string = getString(key, "");
            return Double.valueOf(string);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public float getFloat(String key, Float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds another type, and nothing
        // here catches it.
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, Long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @Override
    public short getShort(String key, Short defaultValue) {
        // setShort keeps shorts as text; "" or out-of-range text such as "40000" fails
        // Short.valueOf and returns defaultValue.
        try {
            String string = getString(key, "");
            return Short.valueOf(string);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Override
    public Boolean isLoadConfig() {
        return loaded;
    }

    @Override
    public void loadConfig() {
        try {
            // MODE_PRIVATE limits the file to this app; a failure leaves loaded false and prefs
            // null.
            prefs = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
            editor = prefs.edit();
            this.loaded = true;
        } catch (Exception e) {
            e.printStackTrace();
            this.loaded = false;
        }
    }

    @Override
    public void open() {
    }


    @Override
    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    @Override
    public void setBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    @Override
    public void setByte(String key, byte[] value) {
        // Uses the platform default charset, which getByte reverses with the same charset.
        setString(key, new String(value));
    }

    @Override
    public void setConfig(Object object) {
        // Uses the object's runtime class, so a subclass instance contributes its own declared
        // fields but not inherited ones.
        Class clazz = object.getClass();
        Field[] declaredFields = clazz.getDeclaredFields();
        for (int i = 0; i < declaredFields.length; i++) {
            Field field = declaredFields[i];
            if (!TAReflectUtils.isTransient(field)) {
                if (TAReflectUtils.isBaseDateType(field)) {
                    String key = TAReflectUtils.getFieldName(field);
                    field.setAccessible(true);
                    writeField(field, key, object);
                }
            }
        }
    }

    @Override
    public void setDouble(String key, double value) {
        // Stored as text because SharedPreferences has no double type, so 2.5 is written as "2.5".
        setString(key, String.valueOf(value));
    }

    @Override
    public void setFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    @Override
    public void setInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    @Override
    public void setLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    @Override
    public void setShort(String key, short value) {
        // Stored as text, so 7 is written as "7" and read back by getShort.
        setString(key, String.valueOf(value));
    }

    @Override
    public void setString(String key, String value) {
        // commit writes synchronously, and setByte, setDouble and setShort also reach storage
        // through this method.
        editor.putString(key, value);
        editor.commit();
    }

    @Override
    public boolean getBoolean(int key, Boolean defaultValue) {
        // Resolves a string resource id to its text and uses that as the key; an unknown id throws
        // from Context.getString.
        return getBoolean(context.getString(key), defaultValue);
    }

    @Override
    public byte[] getByte(int key, byte[] defaultValue) {
        return getByte(context.getString(key), defaultValue);
    }

    @Override
    public float getFloat(int key, Float defaultValue) {
        return getFloat(context.getString(key), defaultValue);
    }

    @Override
    public int getInt(int key, int defaultValue) {
        return getInt(context.getString(key), defaultValue);
    }

    @Override
    public long getLong(int key, Long defaultValue) {
        return getLong(context.getString(key), defaultValue);
    }

    @Override
    public String getString(int key, String defaultValue) {
        return getString(context.getString(key), defaultValue);
    }

    @Override
    public void setByte(int key, byte[] value) {
        setByte(context.getString(key), value);
    }

    @Override
    public void setDouble(int key, double value) {
        setDouble(context.getString(key), value);
    }

    @Override
    public void setShort(int key, short value) {
        setShort(context.getString(key), value);
    }

    @Override
    public double getDouble(int key, Double defaultValue) {
        return getDouble(context.getString(key), defaultValue);
    }

    @Override
    public short getShort(int key, Short defaultValue) {
        return getShort(context.getString(key), defaultValue);
    }

    @Override
    public void remove(String... keys) {
        // Each key is removed and committed on its own, so an exception midway leaves the earlier
        // removals saved.
        for (String key : keys) {
            remove(key);
        }
    }

    @Override
    public void setBoolean(int key, Boolean value) {
        setBoolean(context.getString(key), value);
    }

    @Override
    public void setFloat(int key, float value) {
        setFloat(context.getString(key), value);
    }

    @Override
    public void setInt(int key, int value) {
        setInt(context.getString(key), value);
    }

    @Override
    public void setLong(int key, long value) {
        setLong(context.getString(key), value);
    }

    @Override
    public void setString(int key, String value) {
        setString(context.getString(key), value);
    }

    @Override
    public boolean isClosed() {
        // open and close do nothing, so this always reports the store as open.
        return false;
    }
}
