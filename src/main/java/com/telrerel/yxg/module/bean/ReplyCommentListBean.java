/*
 * Wraps a list of reply comments; read-only, and the list is null when it was never filled.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 评论列表（/api/v2/yxg/client/reply/list）
 */
public class ReplyCommentListBean {

    private List<ReplyCommentBean> reply_list;

    public List<ReplyCommentBean> getReply_list() {
        return reply_list;
    }
}
