/*
 * Write-only request body: four setters and no getters, so callers build it and send it whole.
 */
package com.telrerel.yxg.module.bean;

/**
 * 消息免打扰设置
 */
public class MessageFreeBean {

    private int appCode;
    /**
     * boxCode is a string, while appCode, inboxId and msgMode are ints.
     */
    private String boxCode;
    private int inboxId;
    private int msgMode;

    public void setAppCode(int appCode) {
        this.appCode = appCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public void setInboxId(int inboxId) {
        this.inboxId = inboxId;
    }

    public void setMsgMode(int msgMode) {
        this.msgMode = msgMode;
    }
}
