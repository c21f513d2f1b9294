package com.telrerel.yxg.module.bean;

/**
 * 聊天室推送设置
 */
public class SavePushSetBean {
}
