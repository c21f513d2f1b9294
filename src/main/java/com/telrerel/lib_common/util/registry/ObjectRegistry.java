/*
 * Process-wide singleton map from string keys to callbacks: one screen stores a callback under a
 * key and another screen looks it up later to deliver a result.
 */
package com.telrerel.lib_common.util.registry;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 按键登记回调，供跨页面（如拍照、选图、扫码结果）取回；同一键后登记的覆盖先登记的
 */
public class ObjectRegistry {

    private final ConcurrentHashMap<String, ObjectCallback> callbacks = new ConcurrentHashMap<>();

    /**
     * The holder class builds the instance on the first getInstance call, and class loading
     * ensures only one instance is created.
     */
    private static class Holder {
        private static final ObjectRegistry INSTANCE = new ObjectRegistry();
    }

    public static ObjectRegistry getInstance() {
        return Holder.INSTANCE;
    }

    public void put(String key, ObjectCallback callback) {
        if (key == null) return;
        // ConcurrentHashMap rejects null keys and values, so a null key is ignored and a null
        // callback removes the entry instead.
        if (callback == null) {
            callbacks.remove(key);
        } else {
            callbacks.put(key, callback);
        }
    }

    /**
     * 未登记时返回 null
     */
    public ObjectCallback get(String key) {
        return key == null ? null : callbacks.get(key);
    }

    public void remove(String key) {
        if (key != null) {
            callbacks.remove(key);
        }
    }
}
