/*
 * Socket form asking for a room's message history from an int cursorId, with a trace id; cursorId
 * is 0 until set.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseSocketForm;

public class ChatHistoryMessageRequest extends BaseSocketForm {
    private int cursorId;
    private String roomCode;
    private String traceId;

    public void setCursorId(int cursorId) {
        this.cursorId = cursorId;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
