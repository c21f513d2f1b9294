/*
 * Holds only the reply list; the getter returns the stored list, which is null if it was never
 * set.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 我的评论（/api/v2/yxg/client/my/reply/list）
 */
public class MyCommentListBean {

    private List<ReplyCommentBean> reply_list;

    public List<ReplyCommentBean> getReply_list() {
        return reply_list;
    }
}
