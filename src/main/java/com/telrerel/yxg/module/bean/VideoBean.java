/*
 * Course video shared into a chat. mediaId, bizCategory and url are write-only here, while title,
 * summary and source_url have getters as well as setters.
 */
package com.telrerel.yxg.module.bean;

/**
 * 分享到聊天的课程视频
 */
public class VideoBean {

    private String mediaId;
    private String bizCategory;
    private String url;
    private String title;
    private String summary;
    /**
     * source_url keeps its snake_case spelling, is distinct from the camelCase url field, and is
     * set independently of it.
     */
    private String source_url;

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setBizCategory(String bizCategory) {
        this.bizCategory = bizCategory;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }
}
