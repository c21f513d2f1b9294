/*
 * Write-only request naming one message by msgId and roomCode, plus a traceId and token; it does
 * not extend BaseSocketForm, so the token is its own field here.
 */
package com.telrerel.yxg.module.bean;

public class DelMessageRequest {
    private int msgId;
    private String roomCode;
    private String traceId;
    private String token;

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
