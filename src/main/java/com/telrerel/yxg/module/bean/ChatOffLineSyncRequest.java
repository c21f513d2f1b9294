/*
 * Socket request for syncing one room's messages. It has the same paging fields as
 * ChatLoginRequest but no user ids, and its base fields come from BaseSocketForm at construction.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseSocketForm;

public class ChatOffLineSyncRequest extends BaseSocketForm {
    private int lastMsgId;//历史消息用 请求最大的消息id
    private int minMsgId;//上拉加载消息
    private int firstUncheckMsgId;//未筛查消息id
    /**
     * Every paging int holds 0 unless set, so an unset field cannot be told apart from an explicit
     * 0.
     */
    private int limit;
    private String roomCode;//房间号

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public int getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(int lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getFirstUncheckMsgId() {
        return firstUncheckMsgId;
    }

    public void setFirstUncheckMsgId(int firstUncheckMsgId) {
        this.firstUncheckMsgId = firstUncheckMsgId;
    }

    public int getMinMsgId() {
        return minMsgId;
    }

    public void setMinMsgId(int minMsgId) {
        this.minMsgId = minMsgId;
    }
}
