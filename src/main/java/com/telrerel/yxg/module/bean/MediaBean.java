/*
 * Read-only media record; it is Serializable and its fields are only strings and primitives, so it
 * serializes as a whole.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * 消息里的图片、视频或文件
 */
public class MediaBean implements Serializable {

    private String mediaId;
    private String mediaName;
    private String mediaUrl;
    /**
     * Size is a long; its unit is not stated here.
     */
    private long mediaSize;
    private int bizCategory;

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public long getMediaSize() {
        return mediaSize;
    }

    public int getBizCategory() {
        return bizCategory;
    }
}
