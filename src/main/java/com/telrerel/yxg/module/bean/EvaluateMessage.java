/*
 * Read-only holder of a single room code, with no setter.
 */
package com.telrerel.yxg.module.bean;

public class EvaluateMessage {
    private String roomCode;

    public String getRoomCode() {
        return roomCode;
    }
}
