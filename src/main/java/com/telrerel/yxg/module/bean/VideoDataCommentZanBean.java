/*
 * Result of liking a comment: the reply id, an is_like int flag rather than a boolean, and the
 * like total.
 */
package com.telrerel.yxg.module.bean;

/**
 * 评论点赞结果
 */
public class VideoDataCommentZanBean {

    private String reply_id;
    private int is_like;
    private int like_sum;

    public String getReply_id() {
        return reply_id;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getLike_sum() {
        return like_sum;
    }
}
