/*
 * Carries the shared content (kind, title, text, thumbnail, category, detail id and URL) plus the
 * target rooms. Nothing here checks that roomCodes and traceIds have equal length, so callers
 * build the two lists together, index by index.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 分享到话题圈（/api/v2/tc/messages/sendNewMessage）：内容和要发往的房间，
 * roomCodes 与 traceIds 一一对应
 */
public class ShareRequest {

    /**
     * Primitive, so 0 when never set.
     */
    private int kindId;
    private String title;
    private String content;
    private String thumbCdnUrl;
    private String categoryKey;
    private String detailId;
    private String detailUrl;
    private List<String> roomCodes;
    private List<String> traceIds;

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

    public List<String> getRoomCodes() {
        return roomCodes;
    }

    /**
     * Stores the caller's list itself, so later edits to that list change this request.
     */
    public void setRoomCodes(List<String> roomCodes) {
        this.roomCodes = roomCodes;
    }

    public List<String> getTraceIds() {
        return traceIds;
    }

    /**
     * Set together with roomCodes: the trace id at index i belongs to the room at index i, so
     * rooms [A, B] take traces [t1, t2].
     */
    public void setTraceIds(List<String> traceIds) {
        this.traceIds = traceIds;
    }
}
