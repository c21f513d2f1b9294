package com.telrerel.yxg.module.bean;

/**
 * 发表成功的一条直播讨论
 */
public class PublishDiscussBean {
}
