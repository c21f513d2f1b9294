/*
 * Reply to a pin request: a result code, a message, and the room's pinned messages in the shared
 * TopMessageDataBean shape.
 */
package com.telrerel.yxg.module.bean;

/**
 * 置顶消息的回执
 */
public class TopMessageSend {

    private int code;
    private String msg;
    private TopMessageInfo.TopMessageDataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public TopMessageInfo.TopMessageDataBean getData() {
        return data;
    }
}
