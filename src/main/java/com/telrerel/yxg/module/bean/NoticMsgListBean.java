/*
 * Read-only reply: messages, a sender map keyed by Integer, the room, and a string xgCode.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import java.util.HashMap;
import java.util.List;

/**
 * 按 traceId 查到的消息（/api/v2/tc/messages/traceId）
 */
public class NoticMsgListBean {

    private List<MessageBean> messages;
    /**
     * Keys are Integer, so lookups need boxed ints; the map is returned as stored, not copied.
     */
    private HashMap<Integer, SenderBean> senderMap;
    private RoomBean room;
    private String xgCode;

    public List<MessageBean> getMessages() {
        return messages;
    }

    public HashMap<Integer, SenderBean> getSenderMap() {
        return senderMap;
    }

    public RoomBean getRoom() {
        return room;
    }

    public String getXgCode() {
        return xgCode;
    }
}
