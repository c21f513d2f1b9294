/*
 * Room entity for table roomCode_data, holding one row per private-chat peer. qyUserId is the only
 * primary key, so a later save for the same peer replaces the earlier row even when its openId
 * differs.
 */
package com.telrerel.yxg.db.chatSocket;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 私聊对象（qyUserId）与其房间号的关联，登录私聊房间后保存，下次进入时先用它找回房间号。
 */
@Entity(tableName = "roomCode_data")
public class PreChatRoomCodeBean {
    /**
     * Starts as an empty string so the non-null key has a value before setQyUserId is called.
     */
    @PrimaryKey
    @NonNull
    private String qyUserId = "";
    private String roomCode;
    /**
     * 当前用户的 openId
     */
    private String openId;

    @NonNull
    public String getQyUserId() {
        return qyUserId;
    }

    public void setQyUserId(@NonNull String qyUserId) {
        this.qyUserId = qyUserId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
