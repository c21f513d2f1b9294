/*
 * Wraps one multi-process MMKV store as a lazily created singleton, with typed encode and decode
 * overloads that pass straight to MMKV. Objects without a dedicated overload are stored as
 * Parcelable when they implement it and otherwise as Gson JSON strings, and decode with a Class
 * reverses that choice by checking the class.
 */
package com.telrerel.lib_common.util.mmap;

import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telrerel.lib_common.global.AppGlobals;
import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * dec:Mmkv 框架工具集
 */
public class MmkvUtils {
    private final MMKV kv;
    /**
     * The JVM initialises this holder class only when getInstance first reads it, so the store is
     * opened on first use and constructed once.
     */
    private static final class Holder {
        public static final MmkvUtils INSTANCE = new MmkvUtils();
    }

    private MmkvUtils() {
        // MMKV has to be initialised with the application before any instance is opened, so this
        // runs first.
        MMKV.initialize(AppGlobals.getApplication());
        // Multi-process mode lets other processes of the app read and write this same store.
        kv = MMKV.mmkvWithID("YXG_MMap", MMKV.MULTI_PROCESS_MODE);
    }

    public static MmkvUtils getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Removes every given key in one call.
     */
    public void remove(String... key) {
        kv.removeValuesForKeys(key);
    }
    public boolean contains(String key) {
        return kv.containsKey(key);
    }

    /**
     * 存储字符串
     *
     * @param key
     * @param object
     * @return
     */
    public boolean encode(String key, String object) {
        return kv.encode(key, object);
    }
    /**
     * 存储字符串集合
     *
     * @param key
     * @param object
     * @return
     */
    public boolean encode(String key, Set<String> object) {
        return kv.encode(key, object);
    }

    /**
     * 存储Parcelable对象
     *
     * @param key
     * @param object
     * @return
     */
    public boolean encode(String key, Parcelable object) {
        return kv.encode(key, object);
    }

    /**
     * 存储对象，非Parcelable对象以json形式存储
     *
     * @param key
     * @param object
     * @return
     */
    public boolean encode(String key, Object object) {
        // Runtime check: a Parcelable passed under a static Object type still goes to the
        // Parcelable encoding, while a String argument already binds to the String overload at
        // compile time.
        if (object instanceof Parcelable) {
            return kv.encode(key, (Parcelable) object);
        }
        // Other values become JSON text, so decode(key, String) on such a key returns the raw
        // JSON.
        return kv.encode(key, new Gson().toJson(object));
    }

    public boolean encode(String key, boolean value) {
        return kv.encode(key, value);
    }

    public boolean encode(String key, int value) {
        return kv.encode(key, value);
    }
    public boolean encode(String key, double value) {
        return kv.encode(key, value);
    }
    public boolean encode(String key, float value) {
        return kv.encode(key, value);
    }

    public boolean encode(String key, long value) {
        return kv.encode(key, value);
    }
    public boolean encode(String key, byte value) {
        return kv.encode(key, value);
    }
    public boolean encode(String key, byte[] value) {
        return kv.encode(key, value);
    }

    /**
     * 获取boolean类型数据
     *
     * @param key
     * @return
     */
    public boolean decode(String key, boolean value) {
        // The second argument is the default returned when the key is absent.
        return kv.decodeBool(key, value);
    }

    /**
     * 获取int类型数据
     *
     * @param key
     * @return
     */
    public int decode(String key, int value) {
        return kv.decodeInt(key, value);
    }
    /**
     * 获取long类型数据
     *
     * @param key
     * @return
     */
    public long decode(String key, long value) {
        return kv.decodeLong(key, value);
    }
    public float decode(String key, float value) {
        return kv.decodeFloat(key, value);
    }
    public double decode(String key, double value) {
        return kv.decodeDouble(key, value);
    }

    /**
     * 获取字符串类型数据
     *
     * @param key
     * @return
     */
    public String decode(String key, String value) {
        return kv.decodeString(key, value);
    }

    public byte[] decode(String key, byte[] value) {
        return kv.decodeBytes(key, value);
    }
    public Set<String> decode(String key, Set<String> value) {
        return kv.decodeStringSet(key, value);
    }
    /**
     * 获取单个类型数据
     *
     * @param key
     * @param clazz
     * @param <T>
     * @return
     */
    public <T> T decode(String key, Class<T> clazz) {
        // Chooses the reading path from the class, mirroring encode(Object): Parcelable types are
        // read as Parcelable, everything else as a JSON string.
        if (Parcelable.class.isAssignableFrom(clazz)) {
            return (T) kv.decodeParcelable(key, (Class) clazz);
        } else {
            String value = kv.decodeString(key, null);
            // A missing key or an empty stored string gives null instead of a Gson parse.
            if (!TextUtils.isEmpty(value)) {
                return new Gson().fromJson(value, clazz);
            }
        }
        return null;
    }
}
