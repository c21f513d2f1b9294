package com.telrerel.yxg.module.bean;

/**
 * 置顶消息的回执
 */
public class TopMessageSend {
}
