/*
 * Public fields carry a news detail's category id and code, title, body, image and time, and are
 * read and written directly.
 */
package com.telrerel.yxg.module.bean.stock;

/**
 * 资讯接口 /news/getNewsDetail 的 result
 */
public class NewsContentBean {

    public int categoryId;

    public String categoryCode;

    public String title;

    public String content;

    public String img;

    public String time;
}
