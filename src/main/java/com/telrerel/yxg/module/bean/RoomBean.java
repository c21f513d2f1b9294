/*
 * Describes one chat room as private fields behind plain getters and setters that store and return
 * values unchanged. Kind and status are ints, the three display switches are booleans, and the
 * risk level is a String. privateChat is the only field given a starting value.
 */
package com.telrerel.yxg.module.bean;

public class RoomBean {
    private String iconUrl;//群头像fileId
    private int id;
    /**
     * Starts as true, unlike every other boolean here, so a room built without calling
     * setPrivateChat reads true instead of Java's default false.
     */
    private boolean privateChat = true;
    /**
     * Int fields default to 0 when unset. For kindId that value lies outside the listed codes 1
     * and 2, while for statusId it matches the closed code.
     */
    private int kindId;//1班组,2私聊
    private String lastMessageTitle;//初始消息内容
    private String roomCode;//聊天室session
    private int statusId;//聊天室状态，0关闭，1开启
    private String title;//聊天室名称
    private int totalMember;//全部可见人数，包括聊天室内不在线人员列表
    private int totalOnline;//聊天室内线上人数
    /**
     * Kept as a boolean although the inline codes are 0 and 1. Its getter is getMarkJiepan rather
     * than an is- form, unlike isComment and isCustomerChat.
     */
    private boolean markJiepan;//解盘标志（0：不可见解盘 1：可见解盘）
    private boolean comment;//评论是否管理（0：不可见评论 1：可见评论）
    private boolean customerChat;//是否允许发起客服消息（0：不可见 1：可见）
    /**
     * Stored as a String, so the listed codes compare as text, and an unset value is null rather
     * than 0.
     */
    private String riskType;//风险类型：(0:正常,1:low,2:middle,3:high)

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public String getLastMessageTitle() {
        return lastMessageTitle;
    }

    public void setLastMessageTitle(String lastMessageTitle) {
        this.lastMessageTitle = lastMessageTitle;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalMember() {
        return totalMember;
    }

    public void setTotalMember(int totalMember) {
        this.totalMember = totalMember;
    }

    public int getTotalOnline() {
        return totalOnline;
    }

    public void setTotalOnline(int totalOnline) {
        this.totalOnline = totalOnline;
    }

    public boolean getMarkJiepan() {
        return markJiepan;
    }

    public void setMarkJiepan(boolean markJiepan) {
        this.markJiepan = markJiepan;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public boolean isCustomerChat() {
        return customerChat;
    }

    public void setCustomerChat(boolean customerChat) {
        this.customerChat = customerChat;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isPrivateChat() {
        return privateChat;
    }

    public void setPrivateChat(boolean privateChat) {
        this.privateChat = privateChat;
    }

    public String getRiskType() {
        return riskType;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }
}
