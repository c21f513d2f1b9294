/*
 * One discussion line of a live room: author name, text, an image link and an int is_self flag,
 * all read-only.
 */
package com.telrerel.yxg.module.bean;

public class LiveDiscussBean {
    private String customer_name;
    private String content;
    private String achieve_img;
    private int is_self;

    public String getCustomer_name() {
        return customer_name;
    }

    public String getContent() {
        return content;
    }

    public String getAchieve_img() {
        return achieve_img;
    }

    public int getIs_self() {
        return is_self;
    }
}
