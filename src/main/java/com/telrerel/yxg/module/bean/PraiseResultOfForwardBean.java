/*
 * Like result: an int like flag and the resulting like total, both read-only.
 */
package com.telrerel.yxg.module.bean;

/**
 * 点赞结果
 */
public class PraiseResultOfForwardBean {

    private int is_like;
    private int like_sum;

    public int getIs_like() {
        return is_like;
    }

    public int getLike_sum() {
        return like_sum;
    }
}
