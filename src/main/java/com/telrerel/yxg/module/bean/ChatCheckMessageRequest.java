/*
 * Socket form carrying a room code, message id, type and login time, all as strings. Every field
 * is set through a setter only and stays null until set.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseSocketForm;

public class ChatCheckMessageRequest extends BaseSocketForm {
    private String roomCode;
    private String mid;
    private String type;
    private String loginTime;

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }
}
