/*
 * Room entity for one saved playback row, written and read through VideoDao. An id of 0 marks a
 * row that has not been stored yet.
 */
package com.telrerel.yxg.db.video;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 用户看视频的进度，存在 video_digest 表。
 */
@Entity(tableName = "video_digest")
public class VideoDigest {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "video_id")
    public int id;
    public int user_id;
    public String video_code;
    /**
     * 播放到的位置和视频总时长（毫秒）
     */
    public Long video_time;
    public Long video_time_all;

    public void setVideo_time(Long video_time) {
        this.video_time = video_time;
    }
}
