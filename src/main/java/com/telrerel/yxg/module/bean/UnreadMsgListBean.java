package com.telrerel.yxg.module.bean;

/**
 * 未读消息列表（/api/v2/tc/messages/list/unread）
 */
public class UnreadMsgListBean {
}
