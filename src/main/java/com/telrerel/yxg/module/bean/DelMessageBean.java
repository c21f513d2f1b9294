/*
 * Read-only pair of message id and room code naming one message; neither has a setter.
 */
package com.telrerel.yxg.module.bean;

public class DelMessageBean {
    private int id;
    private String roomCode;

    public int getId() {
        return id;
    }

    public String getRoomCode() {
        return roomCode;
    }
}
