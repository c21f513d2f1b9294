package com.telrerel.yxg.module.bean;

/**
 * 公告列表的一条（/api/v2/uc/notice/list）
 */
public class NoticeListBean {
}
