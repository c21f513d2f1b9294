/*
 * Room entity for one recently entered circle, stored in topicCircleRecent_digest with the
 * embedded Params flattened into a room_id column; the DAO lists rows per xueguan_code, newest
 * last_show_at first.
 */
package com.telrerel.yxg.db.topiccircle;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 最近进入的圈子，按学馆分开，存在 topicCircleRecent_digest 表。
 */
@Entity(tableName = "topicCircleRecent_digest")
public class TopicCircleRecentBean {
    /**
     * A key of 0 counts as unset: the insert binds it through nullif(?, 0), so SQLite assigns a
     * new key, while a nonzero key replaces the existing row with that key.
     */
    @PrimaryKey(autoGenerate = true)
    private int topic_key;
    private String code;
    private String name;
    private String icon_url;
    private String access_level;
    private int access_deny;
    /**
     * 进入时间
     */
    private long last_show_at;
    /**
     * queryAll matches this column with =, so a row whose value is null is never listed.
     */
    private String xueguan_code;
    /**
     * On read, params comes back null whenever room_id is null, even if a Params object with a
     * null room_id was saved.
     */
    @Embedded
    private Params params;

    public int getTopic_key() {
        return topic_key;
    }

    public void setTopic_key(int topic_key) {
        this.topic_key = topic_key;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getAccess_level() {
        return access_level;
    }

    public void setAccess_level(String access_level) {
        this.access_level = access_level;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public void setAccess_deny(int access_deny) {
        this.access_deny = access_deny;
    }

    public long getLast_show_at() {
        return last_show_at;
    }

    public void setLast_show_at(long last_show_at) {
        this.last_show_at = last_show_at;
    }

    public String getXueguan_code() {
        return xueguan_code;
    }

    public void setXueguan_code(String xueguan_code) {
        this.xueguan_code = xueguan_code;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public static class Params {
        private String room_id;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }
    }
}
