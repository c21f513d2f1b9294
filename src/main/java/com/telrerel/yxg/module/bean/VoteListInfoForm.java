/*
 * Request for vote cards, listing the message ids as an int array.
 */
package com.telrerel.yxg.module.bean;

/**
 * 投票卡片列表（/api/v2/tc/messages/card/list）
 */
public class VoteListInfoForm {

    private int[] msgIds;

    public void setMsgIds(int[] msgIds) {
        this.msgIds = msgIds;
    }
}
