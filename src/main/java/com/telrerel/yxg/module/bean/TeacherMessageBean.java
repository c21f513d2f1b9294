/*
 * Holds a teacher's messages in a topic circle together with a user id and a customer-chat flag.
 * It has only getters, so reflection-based parsing is the only way its fields get values.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import java.util.List;

/**
 * 老师在话题圈的发言（/api/v2/tc/messages/room/teacher）
 */
public class TeacherMessageBean {

    private List<MessageBean> msgList;
    private int userId;
    private boolean customerChat;

    public List<MessageBean> getMsgList() {
        return msgList;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isCustomerChat() {
        return customerChat;
    }
}
