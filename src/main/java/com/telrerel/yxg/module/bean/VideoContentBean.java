/*
 * One video lesson in a course: detail id, title, category key, thumbnail link, vote count, and
 * the int flags access_deny and exist_demo_url. All are read-only, and the ints default to 0 when
 * absent.
 */
package com.telrerel.yxg.module.bean;

/**
 * 课程下的一节视频
 */
public class VideoContentBean {

    private String detail_id;
    private String title;
    private String category_key;
    private String thumb_cdn_url;
    private int vote_cnt;
    private int access_deny;
    private int exist_demo_url;

    public String getDetail_id() {
        return detail_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory_key() {
        return category_key;
    }

    public String getThumb_cdn_url() {
        return thumb_cdn_url;
    }

    public int getVote_cnt() {
        return vote_cnt;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public int getExist_demo_url() {
        return exist_demo_url;
    }
}
