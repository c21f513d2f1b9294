/*
 * Content to share into a topic circle: a kind id, titles, body, thumbnail, category key and name,
 * and a detail id and link. Every field has a plain getter and setter, so the caller fills it
 * field by field, and nothing is checked or derived. The class implements Serializable without
 * declaring serialVersionUID, so the JVM computes one from the class shape, and changing its
 * fields stops older serialized copies from being read back.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * 分享到话题圈的内容
 */
public class TopicCircleShareBean implements Serializable {

    /**
     * kindId is a primitive int, so an unset kind reads as 0 rather than null.
     */
    private int kindId;
    private String title;
    private String content;
    private String contentTitle;
    private String thumbCdnUrl;
    private String categoryKey;
    private String category_name;
    private String detailId;
    private String detailUrl;

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getThumbCdnUrl() {
        return thumbCdnUrl;
    }

    public void setThumbCdnUrl(String thumbCdnUrl) {
        this.thumbCdnUrl = thumbCdnUrl;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
