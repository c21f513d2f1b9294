/*
 * One teacher post: its text, an image link, the creation time kept as a string, a category name,
 * an int access flag and a ReferBean, all read-only.
 */
package com.telrerel.yxg.module.bean;

/**
 * 老师的一条动态
 */
public class TwitterListBean {

    private String content;
    private String image_url;
    private String created_at;
    private String category_name;
    private int access_deny;
    private ReferBean refer;

    public String getContent() {
        return content;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public ReferBean getRefer() {
        return refer;
    }
}
