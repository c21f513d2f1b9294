/*
 * Read-only bag of jump parameters: thirteen fields, twelve strings and one int, each with a
 * getter and no setter, so the values depend only on how the object was filled.
 */
package com.telrerel.yxg.module.bean;

/**
 * 广告/发现页的跳转参数
 */
public class MapParamsBean {

    private String category_key;
    private String category_name;
    private String detail_id;
    private String feed_id;
    private String room_id;
    /**
     * The only int field: it reads 0 when unset, while the string fields read null.
     */
    private int access_deny;
    private String teacher_qy_user_id;
    private String guide_media;
    private String media_type;
    private String agent;
    /**
     * Stored as a plain string; it is not validated or parsed here.
     */
    private String source_url;
    private String security_code;
    private String wx_id;

    public String getCategory_key() {
        return category_key;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public String getTeacher_qy_user_id() {
        return teacher_qy_user_id;
    }

    public String getGuide_media() {
        return guide_media;
    }

    public String getMedia_type() {
        return media_type;
    }

    public String getAgent() {
        return agent;
    }

    public String getSource_url() {
        return source_url;
    }

    public String getSecurity_code() {
        return security_code;
    }

    public String getWx_id() {
        return wx_id;
    }
}
