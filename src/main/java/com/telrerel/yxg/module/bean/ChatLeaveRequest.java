/*
 * Socket form naming the room to leave plus a kindId; kindId stays 0 if setKindId is never called.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseSocketForm;

public class ChatLeaveRequest extends BaseSocketForm {
    private String roomCode;
    private int kindId;

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }
}
