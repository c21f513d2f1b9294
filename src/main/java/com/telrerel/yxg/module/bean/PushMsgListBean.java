package com.telrerel.yxg.module.bean;

/**
 * 按 traceId 或消息 id 定位的消息列表
 */
public class PushMsgListBean {
}
