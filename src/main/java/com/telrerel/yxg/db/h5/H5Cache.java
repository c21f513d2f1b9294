package com.telrerel.yxg.db.h5;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * H5 页面通过 JS 桥存下的数据，按 key 存在 h5_cache 表。
 */
@Entity(tableName = "h5_cache")
public class H5Cache {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "h5_key")
    public String key = "";
    /**
     * 页面传来的整段 JSON
     */
    @ColumnInfo(name = "h5_data")
    public String data;
    @ColumnInfo(name = "h5_time")
    public long time;
    /**
     * 过期时间（毫秒），0 表示不过期
     */
    @ColumnInfo(name = "h5_expiration_time")
    public long expirationTime;
}
