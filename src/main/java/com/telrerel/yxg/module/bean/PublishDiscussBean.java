package com.telrerel.yxg.module.bean;

/**
 * 发表成功的一条直播讨论（与讨论列表的条目同样的字段）
 */
public class PublishDiscussBean extends LiveDiscussBean {
}
