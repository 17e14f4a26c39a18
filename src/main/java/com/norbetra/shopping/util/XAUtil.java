/*
 * Wraps the shared preferences store. Getters read from the preferences object returned by
 * SharedPreferencesController and fall back to the given default when the key is absent. Writes go
 * through SharedPreferencesController.setData, tagged with a SharedPreferencesEnum group.
 */
package com.norbetra.shopping.util;

import com.norbetra.shopping.data.SharedPreferencesController;
import com.norbetra.shopping.data.SharedPreferencesEnum;

/**
 * 首选项工具类
 */
public class XAUtil {

    public static boolean getBoolean(String key, boolean defaultValue) {
        // If the key was stored with another type, the platform getter throws ClassCastException.
        return SharedPreferencesController.getPreferences().getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return SharedPreferencesController.getPreferences().getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultVlue) {
        return SharedPreferencesController.getPreferences().getInt(key, defaultVlue);
    }

    public static float getFloat(String key, float defaultValue) {
        return SharedPreferencesController.getPreferences().getFloat(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return SharedPreferencesController.getPreferences().getLong(key, defaultValue);
    }

    public static <T> void setData4INIT(String key, T value) {
        // Always writes into the INIT group, passing the value of type T through to the controller
        // unchanged.
        setData(SharedPreferencesEnum.INIT, key, value);
    }
    public static <T> void setData(SharedPreferencesEnum enums, String key, T value) {
        SharedPreferencesController.setData(enums, key, value);
    }
}
