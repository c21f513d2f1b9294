/*
 * Read-only record of a message's check status, identified by message id and room code, with no
 * setters.
 */
package com.telrerel.yxg.module.bean;

public class CheckMessageBean {
    private int id;
    private String roomCode;
    private int checkStatus;

    public int getId() {
        return id;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public int getCheckStatus() {
        return checkStatus;
    }
}
