/*
 * Holds one search result for a chat inbox as private fields behind getters and setters that store
 * and return values unchanged, plus a nested YxgInfo object. It is Serializable, so the nested
 * object is written along with it under Java serialization. Unlike RoomBean, none of its fields
 * has an initializer, so privateChat, customerChat and comment all start false.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * Java serialization covers every field, including yxgInfo. Writing succeeds only when that field
 * is null or holds a serializable object.
 */
public class SearchRoomBean implements Serializable {

    private String accessKey;
    private int accessDeny;
    private int appCode;
    private String boxCode;
    /**
     * Every boolean here starts false and every int starts at 0 until set. So highLight, ifTop and
     * peer read false, and inboxId and messageId read 0, for a result whose values never arrived.
     */
    private boolean highLight;
    private String iconName;
    private String iconUrl;
    private boolean ifTop;
    private int inboxId;
    private String lastMessage;
    /**
     * Kept as text with no parsing, so any ordering by it is a String ordering.
     */
    private String lastRecvTime;
    private String lastSenderCode;
    private int messageId;
    private int msgMode;
    private boolean peer;
    private String searchMsgContent;
    private int seqIndex;
    private String subTitle;
    private String title;
    /**
     * Starts false here, whereas RoomBean gives its own privateChat a starting value of true. A
     * result built without setPrivateChat therefore reads false where a RoomBean would read true.
     */
    private boolean privateChat;
    private boolean customerChat;
    private boolean comment;
    /**
     * A String rather than a number, so callers must parse it before doing arithmetic, and an
     * unset value is null.
     */
    private String totalUnread;
    /**
     * Held by reference, and the getter returns the same instance, so changes made through it
     * alter this bean's data.
     */
    private YxgInfo yxgInfo;

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public int getAccessDeny() {
        return accessDeny;
    }

    public void setAccessDeny(int accessDeny) {
        this.accessDeny = accessDeny;
    }

    public int getAppCode() {
        return appCode;
    }

    public void setAppCode(int appCode) {
        this.appCode = appCode;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public boolean isHighLight() {
        return highLight;
    }

    public void setHighLight(boolean highLight) {
        this.highLight = highLight;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isIfTop() {
        return ifTop;
    }

    public void setIfTop(boolean ifTop) {
        this.ifTop = ifTop;
    }

    public int getInboxId() {
        return inboxId;
    }

    public void setInboxId(int inboxId) {
        this.inboxId = inboxId;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastRecvTime() {
        return lastRecvTime;
    }

    public void setLastRecvTime(String lastRecvTime) {
        this.lastRecvTime = lastRecvTime;
    }

    public String getLastSenderCode() {
        return lastSenderCode;
    }

    public void setLastSenderCode(String lastSenderCode) {
        this.lastSenderCode = lastSenderCode;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getMsgMode() {
        return msgMode;
    }

    public void setMsgMode(int msgMode) {
        this.msgMode = msgMode;
    }

    public boolean isPeer() {
        return peer;
    }

    public void setPeer(boolean peer) {
        this.peer = peer;
    }

    public String getSearchMsgContent() {
        return searchMsgContent;
    }

    public void setSearchMsgContent(String searchMsgContent) {
        this.searchMsgContent = searchMsgContent;
    }

    public int getSeqIndex() {
        return seqIndex;
    }

    public void setSeqIndex(int seqIndex) {
        this.seqIndex = seqIndex;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalUnread() {
        return totalUnread;
    }

    public void setTotalUnread(String totalUnread) {
        this.totalUnread = totalUnread;
    }

    public boolean isCustomerChat() {
        return customerChat;
    }

    public void setCustomerChat(boolean customerChat) {
        this.customerChat = customerChat;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public boolean isPrivateChat() {
        return privateChat;
    }

    public void setPrivateChat(boolean privateChat) {
        this.privateChat = privateChat;
    }

    public YxgInfo getYxgInfo() {
        return yxgInfo;
    }

    public void setYxgInfo(YxgInfo yxgInfo) {
        this.yxgInfo = yxgInfo;
    }
}
