/*
 * Read-only record of one program entry: id, title, summary, feed time, category key and name,
 * thumbnail URL and an int access_deny. No setters exist, so every value comes from code outside
 * this class. feed_time is a string and must be parsed before any date arithmetic.
 */
package com.telrerel.yxg.module.bean;

/**
 * 每日一看的一期节目
 */
public class TalkshowListBean {

    private String feed_id;
    private String title;
    private String summary;
    private String feed_time;
    private String category_key;
    private String category_name;
    private String thumb_cdn_url;
    private int access_deny;

    public String getFeed_id() {
        return feed_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getFeed_time() {
        return feed_time;
    }

    public String getCategory_key() {
        return category_key;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getThumb_cdn_url() {
        return thumb_cdn_url;
    }

    public int getAccess_deny() {
        return access_deny;
    }
}
