/*
 * Carries the detail of one news item, notice or report: title, body, a conclusion, issuing
 * organization, two date strings and a link, all exposed only through getters.
 */
package com.telrerel.yxg.module.bean.stock;

/**
 * 个股新闻/公告/研报详情
 */
public class NoticeDetailBean {

    private String title;
    private String content;
    private String conclusion;
    private String org_name;
    private String publ_date;
    private String date;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getConclusion() {
        return conclusion;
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
}
