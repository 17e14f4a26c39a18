/*
 * Opens app-private SharedPreferences files named by SharedPreferencesEnum through the application
 * instance. It writes one key at a time, picking the put method from the value's runtime type.
 */
package com.norbetra.shopping.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.norbetra.shopping.base.MyApplication;

/**
 * 首选项读写
 */
public class SharedPreferencesController {

    public static SharedPreferences getPreferences() {
        return getPreferences(SharedPreferencesEnum.INIT);
    }

    public static SharedPreferences getPreferences(SharedPreferencesEnum enums) {
        return MyApplication.getInstance().getSharedPreferences(enums.getFileName(), Context.MODE_PRIVATE);
    }

    public static <T> void setData(SharedPreferencesEnum enums, String key, T value) {
        SharedPreferences.Editor editor = getPreferences(enums).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates the in-memory copy at once and writes to disk in the background without
        // reporting failures.
        editor.apply();
    }
}
