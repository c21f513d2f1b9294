package com.telrerel.lib_common.util.registry;

/**
 * 登记在 ObjectRegistry 里的回调
 */
public interface ObjectCallback<T> {
    void executeCallback(T param);
}
