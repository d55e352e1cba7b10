/*
 * Declares a key-value config store with string-keyed and int-keyed setters and getters for each
 * value type, saving and loading a whole object through setConfig and getConfig, plus open, close,
 * load and remove calls.
 */
package com.ta.util.config;

/**
 * Stand-in for ThinkAndroid's TAIConfig: the interface of a key-value config store, as the app's
 * PrefsConfig implements it.
 */
public interface TAIConfig {
    void loadConfig();

    Boolean isLoadConfig();

    void open();

    void close();

    boolean isClosed();

    void setString(String key, String value);

    void setString(int key, String value);

    void setInt(String key, int value);

    void setInt(int key, int value);

    void setBoolean(String key, Boolean value);

    void setBoolean(int key, Boolean value);

    void setByte(String key, byte[] value);

    void setByte(int key, byte[] value);

    void setShort(String key, short value);

    void setShort(int key, short value);

    void setLong(String key, long value);

    void setLong(int key, long value);

    void setFloat(String key, float value);

    void setFloat(int key, float value);

    void setDouble(String key, double value);

    void setDouble(int key, double value);

    void setConfig(Object object);

    String getString(String key, String defaultValue);

    String getString(int key, String defaultValue);

    int getInt(String key, int defaultValue);

    int getInt(int key, int defaultValue);

    boolean getBoolean(String key, Boolean defaultValue);

    boolean getBoolean(int key, Boolean defaultValue);

    byte[] getByte(int key, byte[] defaultValue);

    short getShort(String key, Short defaultValue);

    short getShort(int key, Short defaultValue);

    long getLong(String key, Long defaultValue);

    long getLong(int key, Long defaultValue);

    float getFloat(String key, Float defaultValue);

    float getFloat(int key, Float defaultValue);

    double getDouble(String key, Double defaultValue);

    double getDouble(int key, Double defaultValue);

    <T> T getConfig(Class<T> clazz);

    void remove(String key);

    void remove(String... keys);

    void clear();
}
