/*
 * Unread messages response containing the messages, a senderMap from Integer keys to SenderBean
 * kept apart from them, and unreadCount. unreadCount is its own field and is not derived from the
 * list size.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.MessageBean;

import java.util.HashMap;
import java.util.List;

/**
 * 未读消息列表（/api/v2/tc/messages/list/unread）
 */
public class UnreadMsgListBean {

    private List<MessageBean> messages;
    private HashMap<Integer, SenderBean> senderMap;
    private int unreadCount;

    public List<MessageBean> getMessages() {
        return messages;
    }

    public HashMap<Integer, SenderBean> getSenderMap() {
        return senderMap;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
