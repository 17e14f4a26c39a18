/*
 * Keeps the search history as one JSON string array under a single key in a private preferences
 * file, held by a process-wide singleton built from the application context. Every call re-reads
 * and re-parses the stored array. save rewrites the whole array, and cleanHistory deletes the key,
 * after which reads fall back to an empty array.
 */
package com.norbetra.shopping.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史，存在SharedPreferences里：最近的在前，重复的移到最前，最多保存10条。
 */
public class SPUtil {

    private static final String SP_NAME = "search_history";
    private static final String KEY_HISTORY = "history";
    private static final int MAX_COUNT = 10;

    private static SPUtil instance;

    private final SharedPreferences mPreferences;

    private SPUtil(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SPUtil(context);
        }
        return instance;
    }

    private List<String> read() {
        List<String> list = new ArrayList<>();
        try {
            // If parsing fails, strings read before the error are kept and the rest are dropped.
            JSONArray array = new JSONArray(mPreferences.getString(KEY_HISTORY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 保存一条搜索词。
     */
    public void save(String text) {
        List<String> list = read();
        // Removing the term first keeps a repeated term from appearing twice: [a,b,c] plus b
        // becomes [b,a,c].
        list.remove(text);
        list.add(0, text);
        while (list.size() > MAX_COUNT) {
            list.remove(list.size() - 1);
        }
        // apply() writes to disk in the background, but the next read already sees the new value.
        mPreferences.edit().putString(KEY_HISTORY, new JSONArray(list).toString()).apply();
    }

    public String[] getHistoryList() {
        List<String> list = read();
        return list.toArray(new String[0]);
    }

    public void cleanHistory() {
        mPreferences.edit().remove(KEY_HISTORY).apply();
    }
}
