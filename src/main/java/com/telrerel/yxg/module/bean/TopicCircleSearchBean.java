/*
 * Search result made of a status code and a Data block. The block holds the matching messages plus
 * a senderMap from Integer keys to SenderBean entries, kept beside the messages rather than inside
 * each one.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import java.util.HashMap;
import java.util.List;

/**
 * 话题圈消息搜索（/api/v2/tc/messages/new）
 */
public class TopicCircleSearchBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<MessageBean> messages;
        private HashMap<Integer, SenderBean> senderMap;

        public List<MessageBean> getMessages() {
            return messages;
        }

        public HashMap<Integer, SenderBean> getSenderMap() {
            return senderMap;
        }
    }
}
