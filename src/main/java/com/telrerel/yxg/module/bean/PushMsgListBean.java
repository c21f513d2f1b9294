/*
 * Messages plus a map of SenderBean objects keyed by Integer; a lookup with an int autoboxes, and
 * a missing key returns null.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.MessageBean;

import java.util.HashMap;
import java.util.List;

/**
 * 按 traceId 或消息 id 定位的消息列表
 */
public class PushMsgListBean {

    private List<MessageBean> messages;
    private HashMap<Integer, SenderBean> senderMap;

    public List<MessageBean> getMessages() {
        return messages;
    }

    public HashMap<Integer, SenderBean> getSenderMap() {
        return senderMap;
    }
}
