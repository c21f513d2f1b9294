/*
 * Response wrapper: EntityBase status plus one MessageBean in data, which is readable but has no
 * setter.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.base.EntityBase;

public class ChatMessageResponse extends EntityBase {
    private MessageBean data;

    public MessageBean getData() {
        return data;
    }
}
