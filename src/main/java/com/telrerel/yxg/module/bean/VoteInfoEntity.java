/*
 * Vote card submit result, whose data carries a CardInfo.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.CardInfo;

/**
 * 投票卡片提交结果
 */
public class VoteInfoEntity {

    private CardInfo data;

    public CardInfo getData() {
        return data;
    }
}
