/*
 * Outgoing socket form for an emoji vote or rating on one message in a room, also carrying timing
 * and tracing fields. It has only setters, so the caller fills it before sending.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseSocketForm;

/**
 * 表情投票/评价（socket voteMessage）
 */
public class VoteMessageRequest extends BaseSocketForm {

    private int msgId;
    private String roomCode;
    /**
     * A boxed Integer, so score can stay null when unset, unlike the int fields, which default to
     * 0.
     */
    private Integer score;
    private String emojiName;
    /**
     * sendTs is an int. A millisecond count such as 1,700,000,000,000 exceeds the int maximum of
     * 2,147,483,647, so this field can hold only a smaller unit such as seconds.
     */
    private int sendTs;
    private String publishTime;
    private String traceId;
    private String mid;

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setEmojiName(String emojiName) {
        this.emojiName = emojiName;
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

    public void setMid(String mid) {
        this.mid = mid;
    }
}
