/*
 * Message sender profile: ids (userId, openId, qyUserId, customerCode), names, avatar URL, role id
 * and code, certificate number, last room and the medal worn. Every field has a getter and a
 * setter, and every field type is Serializable, so a sender serializes together with its
 * SendMedalInfoBean.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * 消息发送人
 */
public class SenderBean implements Serializable {

    /**
     * Primitive, so 0 when unset rather than null.
     */
    private int userId;
    private String openId;
    private String qyUserId;
    /**
     * name and nickName are separate fields; neither falls back to the other here.
     */
    private String name;
    private String nickName;
    private String iconUrl;
    /**
     * roleId and roleCode are stored independently, so setting one does not update the other.
     */
    private int roleId;
    private String roleCode;
    private String customerCode;
    private String certNo;
    private String lastRoomCode;
    private String lastRoomName;
    /**
     * Null unless it has been set; check it before reading the medal's images.
     */
    private SendMedalInfoBean medalInfo;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getQyUserId() {
        return qyUserId;
    }

    public void setQyUserId(String qyUserId) {
        this.qyUserId = qyUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getLastRoomCode() {
        return lastRoomCode;
    }

    public void setLastRoomCode(String lastRoomCode) {
        this.lastRoomCode = lastRoomCode;
    }

    public String getLastRoomName() {
        return lastRoomName;
    }

    public void setLastRoomName(String lastRoomName) {
        this.lastRoomName = lastRoomName;
    }

    public SendMedalInfoBean getMedalInfo() {
        return medalInfo;
    }

    /**
     * Stores the given object itself, so later changes to that object show through this sender.
     */
    public void setMedalInfo(SendMedalInfoBean medalInfo) {
        this.medalInfo = medalInfo;
    }
}
