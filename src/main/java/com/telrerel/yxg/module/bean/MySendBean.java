/*
 * Read-only posted message: text, media, mentioned users, publish time and room name, plus a check
 * status and a refusal reason.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 我在话题圈发的一条消息
 */
public class MySendBean {

    private int id;  // 分页游标
    private String content;
    private List<MediaBean> medias;
    private List<AtInfoBean> atUserInfos;
    /**
     * Publish time stays an unparsed string.
     */
    private String publishTime;
    private String roomName;
    /**
     * refuseReason and checkStatus are separate fields; nothing here ties the reason to a status
     * value.
     */
    private String refuseReason;
    private int checkStatus;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public List<MediaBean> getMedias() {
        return medias;
    }

    public List<AtInfoBean> getAtUserInfos() {
        return atUserInfos;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public int getCheckStatus() {
        return checkStatus;
    }
}
