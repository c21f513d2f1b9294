/*
 * Heartbeat payload with a connection id and the server time as text.
 */
package com.telrerel.yxg.module.bean;

public class HeartBeat {
    public int connectionId;
    public String serverTime;
}
