/*
 * Room entity and plain bean for one row of display modes per SDK video. Its private fields are
 * exposed through getter and setter pairs, which the DAO implementation uses for every bind and
 * every read. The three show types and last_show_at are primitives, so an unset value is stored as
 * 0, never NULL.
 */
package com.telrerel.yxg.db.video;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 一个 SDK 视频（sdk_video_vodid）的横竖屏显示方式，以及它所在板块、课程的显示方式，
 * 存在 video_show_type_digest 表。
 */
@Entity(tableName = "video_show_type_digest")
public class VideoShowTypeDigest {
    @PrimaryKey
    @NonNull
    private String sdk_video_vodid = "";
    private String category_key;
    private String course_code;
    private int category_show_type;
    private int course_show_type;
    private int video_show_type;
    /**
     * Sort key for the category and course lookups, where the row with the largest value wins.
     */
    private long last_show_at;

    @NonNull
    public String getSdk_video_vodid() {
        return sdk_video_vodid;
    }

    public void setSdk_video_vodid(@NonNull String sdk_video_vodid) {
        this.sdk_video_vodid = sdk_video_vodid;
    }

    public String getCategory_key() {
        return category_key;
    }

    public void setCategory_key(String category_key) {
        this.category_key = category_key;
    }

    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public int getCategory_show_type() {
        return category_show_type;
    }

    public void setCategory_show_type(int category_show_type) {
        this.category_show_type = category_show_type;
    }

    public int getCourse_show_type() {
        return course_show_type;
    }

    public void setCourse_show_type(int course_show_type) {
        this.course_show_type = course_show_type;
    }

    public int getVideo_show_type() {
        return video_show_type;
    }

    public void setVideo_show_type(int video_show_type) {
        this.video_show_type = video_show_type;
    }

    public long getLast_show_at() {
        return last_show_at;
    }

    public void setLast_show_at(long last_show_at) {
        this.last_show_at = last_show_at;
    }
}
