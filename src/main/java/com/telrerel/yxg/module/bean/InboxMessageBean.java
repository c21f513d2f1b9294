/*
 * A single inbox message with its box, content, card and link data, sender and send time. Every
 * field is read-only through getters.
 */
package com.telrerel.yxg.module.bean;

import java.util.Date;

public class InboxMessageBean {
    private long msgId;
    private Integer inboxId;
    private String boxCode;
    private String boxTitle;
    private int appCode;
    private String title;
    private String content;
    private String msgKind;
    /**
     * cardType, liveId and inboxId are boxed and may be null. Unboxing any of them without a null
     * check throws a NullPointerException.
     */
    private Integer cardType;
    /**
     * An int flag that defaults to 0 when absent.
     */
    private int ifJumpDetail;
    private String linkUrl;
    private String imageUrl;
    private String voteUrl;
    private Integer liveId;
    private String sender;
    private String senderAvatar;
    /**
     * Held as a Date, so the value arrives already parsed rather than as text.
     */
    private Date sendTimeFormat;
    private String sourceAgent;
    private String traceId;
    private YxgInfo yxgInfo;

    public long getMsgId() {
        return msgId;
    }

    public Integer getInboxId() {
        return inboxId;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public String getBoxTitle() {
        return boxTitle;
    }

    public int getAppCode() {
        return appCode;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMsgKind() {
        return msgKind;
    }

    public Integer getCardType() {
        return cardType;
    }

    public int getIfJumpDetail() {
        return ifJumpDetail;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVoteUrl() {
        return voteUrl;
    }

    public Integer getLiveId() {
        return liveId;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public Date getSendTimeFormat() {
        return sendTimeFormat;
    }

    public String getSourceAgent() {
        return sourceAgent;
    }

    public String getTraceId() {
        return traceId;
    }

    public YxgInfo getYxgInfo() {
        return yxgInfo;
    }
}
