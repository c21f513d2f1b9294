package com.telrerel.yxg.db.download;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 多线程下载时一个线程负责的区间和它已下载的长度，用于断点续传，存在 download_cache 表。
 */
@Entity(tableName = "download_cache")
public class DownloadCache {
    @ColumnInfo(name = "start_position")
    public long startPosition;
    @ColumnInfo(name = "end_position")
    public long endPosition;
    /**
     * 这个区间已下载的字节数
     */
    @ColumnInfo(name = "progress_position")
    public long progressPosition;
    @ColumnInfo(name = "download_url")
    public String downloadUrl;
    @ColumnInfo(name = "thread_id")
    public int threadId;
    /**
     * 文件总长度
     */
    @ColumnInfo(name = "_total")
    public long total;
    /**
     * Leave this at 0 for a new row: the insert binds 0 through nullif, so SQLite assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public int id;
}
