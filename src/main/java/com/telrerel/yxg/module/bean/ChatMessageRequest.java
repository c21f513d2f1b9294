/*
 * Outgoing chat message for a room, built on BaseSocketForm and filled entirely through setters.
 * Nothing in this class reads the fields back, so once set they leave the object only through
 * reflection or the parent class.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseSocketForm;

import java.util.List;

public class ChatMessageRequest extends BaseSocketForm {
    private String roomCode;
    private int kindId;
    private String content;
    private List<ImageBean> images;
    private VideoBean video;
    private String title;
    private String detailUrl;
    /**
     * The list reference is kept, not copied, so later edits to the caller's list also change this
     * request.
     */
    private List<AtUserRequest> atUserInfos;
    /**
     * The int fields start at 0 and the object fields at null, so any setter left uncalled leaves
     * that default in place.
     */
    private int markJiepan;
    private int relationMsgId;
    private int replyMessageId;
    private int score;
    private int sendTs;
    private String publishTime;
    private String traceId;

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setAtUserInfos(List<AtUserRequest> atUserInfos) {
        this.atUserInfos = atUserInfos;
    }

    public void setMarkJiepan(int markJiepan) {
        this.markJiepan = markJiepan;
    }

    public void setRelationMsgId(int relationMsgId) {
        this.relationMsgId = relationMsgId;
    }

    public void setReplyMessageId(int replyMessageId) {
        this.replyMessageId = replyMessageId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSendTs(int sendTs) {
        this.sendTs = sendTs;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
