/*
 * One pinned message with its id, trace id and text, read-only because the class has no setters.
 */
package com.telrerel.yxg.module.bean;

/**
 * 一条置顶消息
 */
public class TopMessageBean {

    private int id;
    private String traceId;
    private String content;

    public int getId() {
        return id;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getContent() {
        return content;
    }
}
