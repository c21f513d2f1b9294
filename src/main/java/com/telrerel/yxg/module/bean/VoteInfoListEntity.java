/*
 * Vote card list response, whose data maps String keys to CardInfo entries.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.CardInfo;

import java.util.Map;

/**
 * 投票卡片列表
 */
public class VoteInfoListEntity {

    private Map<String, CardInfo> data;

    public Map<String, CardInfo> getData() {
        return data;
    }
}
