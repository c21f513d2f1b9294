/*
 * Socket form that acknowledges one message by its int id, together with a trace id string; both
 * fields have setters only.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseSocketForm;

public class ChatAckMessageRequest extends BaseSocketForm {
    private int msgId;
    private String traceId;

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
