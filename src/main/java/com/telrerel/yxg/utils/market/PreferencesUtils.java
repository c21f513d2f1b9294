/*
 * Static wrappers over SharedPreferences. Each call opens the named file in private mode through
 * the application context, then reads with a default or writes through an editor committed with
 * apply(). No state is held between calls, so every read and write reopens the file by name.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名分开保存的 SharedPreferences 读写：(上下文, 文件名, 键[, 值/默认值])。
 */
public class PreferencesUtils {

    private static SharedPreferences sp(Context context, String name) {
        // Every accessor goes through here, so a null context fails on the first call.
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSP(Context context, String name) {
        return sp(context, name);
    }

    public static String getString(Context context, String name, String key) {
        // Returns null when the key is absent.
        return sp(context, name).getString(key, null);
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return sp(context, name).getString(key, defValue);
    }

    public static void putString(Context context, String name, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read straight after sees the new value.
        sp(context, name).edit().putString(key, value).apply();
    }

    /** 没有时为 -1 */
    public static int getInt(Context context, String name, String key) {
        // The -1 default makes a stored -1 indistinguishable from a missing key.
        return getInt(context, name, key, -1);
    }

    public static int getInt(Context context, String name, String key, int defValue) {
        return sp(context, name).getInt(key, defValue);
    }

    public static void putInt(Context context, String name, String key, int value) {
        sp(context, name).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return sp(context, name).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        sp(context, name).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String name, String key) {
        sp(context, name).edit().remove(key).apply();
    }
}
