/*
 * Wraps one MMKV store, opened under a fixed ID in multi-process mode, behind a lazily built
 * singleton. The holder class defers MMKV.initialize to the first getInstance call, so
 * AppContextHolder must already hold a context by then. The typed encode and decode methods pass
 * straight through. Objects are stored either as Parcelable or as Gson JSON strings, and
 * decodeObject picks the same form from the requested class. clearAll wipes everything except four
 * fixed keys.
 */
package com.telrerel.lib_common.util.storage;

import android.os.Parcelable;
import android.text.TextUtils;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_network.util.GsonUtil;
import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * mmkv封装单例
 *
 */
public class MmkvStore {

    private final MMKV kv;

    private static final class InstanceHolder {
        public static final MmkvStore INSTANCE = new MmkvStore();
    }

    public static MmkvStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private MmkvStore() {
        MMKV.initialize(AppContextHolder.get());
        // Multi-process mode lets several app processes read and write the same mapped file.
        kv = MMKV.mmkvWithID("YXG_MMap", MMKV.MULTI_PROCESS_MODE);
    }

    public void removeKeys(String... keys) {
        kv.removeValuesForKeys(keys);
    }

    public boolean encodeString(String key, String value) {
        return kv.encode(key, value);
    }

    public boolean encodeStringSet(String key, Set<String> value) {
        return kv.encode(key, value);
    }

    public boolean encodeObject(String key, Object obj) {
        // The storage form depends on the runtime type. A value must therefore be read back with a
        // class that takes the same branch in decodeObject: a Parcelable class for Parcelables,
        // and any other class for JSON.
        if (obj instanceof Parcelable) {
            return kv.encode(key, (Parcelable) obj);
        } else {
            return kv.encode(key, GsonUtil.getInstance().toJson(obj));
        }
    }

    public boolean encodeBoolean(String key, boolean value) {
        return kv.encode(key, value);
    }

    public boolean encodeInt(String key, int value) {
        return kv.encode(key, value);
    }

    public boolean encodeLong(String key, long value) {
        return kv.encode(key, value);
    }

    public boolean decodeBoolean(String key, boolean defValue) {
        return kv.decodeBool(key, defValue);
    }

    public int decodeInt(String key, int defValue) {
        return kv.decodeInt(key, defValue);
    }

    public long decodeLong(String key, long defValue) {
        return kv.decodeLong(key, defValue);
    }

    public String decodeString(String key, String defValue) {
        return kv.decodeString(key, defValue);
    }

    public Set<String> decodeStringSet(String key, Set<String> defValue) {
        return kv.decodeStringSet(key, defValue);
    }

    @SuppressWarnings("unchecked")
    public <T> T decodeObject(String key, Class<T> type) {
        if (Parcelable.class.isAssignableFrom(type))
            return (T) kv.decodeParcelable(key, (Class<? extends Parcelable>) type);
        else {
            // A null default means a missing key, and equally an empty stored string, ends up
            // returning null rather than a Gson result.
            String s = kv.decodeString(key, (String) null);
            if (!TextUtils.isEmpty(s))
                return GsonUtil.getInstance().fromJson(s, type);
        }
        return null;
    }

    public void removeKey(String key) {
        kv.removeValueForKey(key);
    }

    // 清除除保留键之外的所有数据，开销较大
    public void clearAll() {
        // allKeys returns a snapshot array, so removing keys inside the loop does not disturb the
        // iteration.
        String[] allKeys = kv.allKeys();
        for (String key: allKeys) {
           // Kept keys are matched by exact string equality, so any other key, including one with
           // a similar prefix, is removed.
           if (!key.equals("CoreConfig_train_camp_click_map") && !key.equals("oaid_error_push") && !key.equals("web_cookie_value") && !key.equals("web_proxy_port")) {
                kv.removeValueForKey(key);
            }
        }
    }

}
