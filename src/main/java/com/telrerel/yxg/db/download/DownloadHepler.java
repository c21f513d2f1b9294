/*
 * Static pass-throughs to the download DAO from ZyDatabase.get(): store one resume record, read
 * every record for a URL, or delete all records for a URL.
 */
package com.telrerel.yxg.db.download;

import com.telrerel.yxg.db.ZyDatabase;

import java.util.List;

/**
 * 断点续传记录的读写。
 */
public class DownloadHepler {

    public static void insert(DownloadCache cache) {
        ZyDatabase.get().getDownloadDao().insert(cache);
    }

    /**
     * 这个地址的各线程下载记录，按线程排序。
     */
    public static List<DownloadCache> getDownloadCache(String url) {
        return ZyDatabase.get().getDownloadDao().queryByUrl(url);
    }

    public static void delete(String url) {
        ZyDatabase.get().getDownloadDao().deleteByUrl(url);
    }
}
