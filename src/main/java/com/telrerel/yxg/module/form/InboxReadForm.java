/*
 * Marks inbox messages read. It names the inbox by an int id and a box code with a trace id, and
 * gives the last cursor and message ids as longs, which hold 0 until set.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

/**
 * 消息已读（/api/v2/uc/inbox/read）
 */
public class InboxReadForm extends BaseApiForm {

    private int inboxId;
    private String boxCode;
    private String traceId;
    private long lastCursorId;
    private long lastMessageId;

    public void setInboxId(int inboxId) {
        this.inboxId = inboxId;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setLastCursorId(long lastCursorId) {
        this.lastCursorId = lastCursorId;
    }

    public void setLastMessageId(long lastMessageId) {
        this.lastMessageId = lastMessageId;
    }
}
