/*
 * Holds only a list of news items and does not extend EntityBase.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.bean.stock.NewsBean;
import java.util.List;

/**
 * 个股新闻/公告/研报列表（/api/v2/sc/stocks/{symbol}/news 等）
 */
public class NewsEntity {

    private List<NewsBean> data;

    public List<NewsBean> getData() {
        return data;
    }
}
