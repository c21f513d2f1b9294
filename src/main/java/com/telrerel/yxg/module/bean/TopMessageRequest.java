/*
 * Outgoing socket form to pin or unpin a message. The caller sets the type, message id, room code
 * and user id, and because only setters exist, serialization is what reads them.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseSocketForm;

/**
 * 置顶/取消置顶消息（socket topMessage）
 */
public class TopMessageRequest extends BaseSocketForm {

    private String type;
    private int msgId;
    private String roomCode;
    private int userId;

    public void setType(String type) {
        this.type = type;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
