/*
 * One video under a course group, used as a row in a multi-type list. It exposes its values
 * through getters only and always reports the same item type.
 */
package com.telrerel.yxg.module.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 课程分组下的一节视频
 */
public class GroupArticlesBean implements MultiItemEntity {
    private String content_id;
    private String detail_id;
    private String feed_id;
    private String category_key;
    private String title;
    private String summary;
    private String add_time;
    private String thumb_cdn_url;
    private int access_deny;
    private int exist_demo_url;
    private int vote_cnt;

    public String getContent_id() {
        return content_id;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public String getCategory_key() {
        return category_key;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getThumb_cdn_url() {
        return thumb_cdn_url;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public int getExist_demo_url() {
        return exist_demo_url;
    }

    public int getVote_cnt() {
        return vote_cnt;
    }

    /**
     * MultiItemEntity lets a multi-type list adapter choose a row layout from getItemType. This
     * bean always returns 1, so every instance maps to the same layout, and that layout must be
     * registered under type 1.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
