/*
 * Request body for an indicator login: five string fields that callers can set but cannot read
 * back, because there are no getters, so the object is filled and passed on whole.
 */
package com.telrerel.yxg.module.bean;

public class IndicatorLoginRequest {
    private String channel;
    private String eventName;
    /**
     * Held as a String like the other fields, not as a boolean.
     */
    private String test;
    private String token;
    private String userAgent;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
