/*
 * One course video hit: title, course name, thumbnail, demo URL, an int access_deny, category key,
 * feed id and detail id. Here detail_id is a String, while RecommendReadBean uses an int
 * detail_id.
 */
package com.telrerel.yxg.module.bean;

/**
 * 搜索到的一节课程视频
 */
public class SearchVideoList {

    private String title;
    private String course_name;
    private String thumb_cdn_url;
    private String demo_url;
    /**
     * Primitive, so 0 when the value is missing.
     */
    private int access_deny;
    private String category_key;
    private String feed_id;
    private String detail_id;

    public String getTitle() {
        return title;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getThumb_cdn_url() {
        return thumb_cdn_url;
    }

    public String getDemo_url() {
        return demo_url;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public String getCategory_key() {
        return category_key;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public String getDetail_id() {
        return detail_id;
    }
}
