/*
 * Holds one row of a stock's news, notice or report list, with read-only fields. It reports a
 * fixed bean type so that list code built on BeanTypeProvider can treat every item as one kind of
 * row.
 */
package com.telrerel.yxg.module.bean.stock;

import com.telrerel.yxg.callback.BeanTypeProvider;

/**
 * 个股新闻/公告/研报列表的一条
 */
public class NewsBean implements BeanTypeProvider {

    private String id;
    private String title;
    private String content;
    private String media;
    private String org_name;
    private String publ_date;
    private String date;
    private String url;
    private String detailUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMedia() {
        return media;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getPubl_date() {
        return publ_date;
    }

    public String getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    @Override
    public int getBeanType() {
        // Every instance returns 0, so all items of this class share one type code.
        return 0;
    }
}
