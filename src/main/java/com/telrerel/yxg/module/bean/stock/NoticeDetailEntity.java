/*
 * Wraps the detail payload in one data field, exposed read-only through getData.
 */
package com.telrerel.yxg.module.bean.stock;

/**
 * /api/v2/sc/stocks/{news|notice|report}/detail 的返回
 */
public class NoticeDetailEntity {

    private NoticeDetailBean data;

    public NoticeDetailBean getData() {
        return data;
    }
}
