/*
 * Saves an H5Cache (a same-key entry is replaced) and reads one by key, null if absent.
 */
package com.telrerel.yxg.db.h5;

import com.telrerel.yxg.db.ZyDatabase;

/**
 * H5 缓存数据的读写。
 */
public class H5DbManager {

    public static void save(H5Cache cache) {
        ZyDatabase.get().getH5Dao().insert(cache);
    }

    public static H5Cache getCacheByKey(String key) {
        return ZyDatabase.get().getH5Dao().queryByKey(key);
    }
}
