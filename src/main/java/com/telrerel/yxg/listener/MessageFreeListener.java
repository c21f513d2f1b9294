/*
 * Reports success or failure without data, and separately delivers a MessageFree item.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.MessageFreeEntity;

public interface MessageFreeListener {

    void onFail();
    void onSuccess();

    void getMessage(MessageFreeEntity.MessageFree bean);
}
