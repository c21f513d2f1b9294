/*
 * Set-only socket form adding a room code and a traceId to BaseSocketForm; unset values stay null.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseSocketForm;

public class EvaluateAckMessageRequest extends BaseSocketForm {
    private String roomCode;
    private String traceId;

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
