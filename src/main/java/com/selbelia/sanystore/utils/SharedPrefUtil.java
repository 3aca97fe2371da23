/*
 * Stores and reads string sets in one private preferences file named store_pref.
 */
package com.selbelia.sanystore.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selbelia.sanystore.StoreApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * 应用的SharedPreferences读写
 */
public class SharedPrefUtil {
    private static final String PREF_NAME = "store_pref";

    private static SharedPreferences getPreferences() {
        return StoreApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 读取保存的集合，没有保存过时返回空集合
     */
    public static Set<String> getSet(String key) {
        // Returns a copy, because callers must not modify the set that SharedPreferences hands
        // out.
        return new HashSet<>(getPreferences().getStringSet(key, new HashSet<String>()));
    }

    public static void put(String key, Set<String> value) {
        // apply updates the in-memory values at once and writes them to disk in the background,
        // without reporting a failure.
        getPreferences().edit().putStringSet(key, value).apply();
    }
}
