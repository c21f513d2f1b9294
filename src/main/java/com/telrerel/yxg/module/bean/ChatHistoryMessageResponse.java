/*
 * Response with EntityBase code and msg whose data is the list of messages, null unless set.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.base.EntityBase;

import java.util.List;

public class ChatHistoryMessageResponse extends EntityBase {
    private List<MessageBean> data;

    public List<MessageBean> getData() {
        return data;
    }
}
