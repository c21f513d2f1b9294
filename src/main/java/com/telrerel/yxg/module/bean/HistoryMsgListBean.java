/*
 * One earlier page of history messages, together with a sender lookup table for those messages.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.MessageBean;

import java.util.HashMap;
import java.util.List;

/**
 * 更早的一页历史消息（/api/v2/tc/messages/list/{cursorId}，type 0）
 */
public class HistoryMsgListBean {

    private List<MessageBean> messages;
    /**
     * Keyed by boxed Integer. Looking up with an int autoboxes it. A sender missing from the map
     * yields null and must be handled.
     */
    private HashMap<Integer, SenderBean> senderMap;

    public List<MessageBean> getMessages() {
        return messages;
    }

    public HashMap<Integer, SenderBean> getSenderMap() {
        return senderMap;
    }
}
