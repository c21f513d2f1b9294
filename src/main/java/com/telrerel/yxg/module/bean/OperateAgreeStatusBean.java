/*
 * Wraps the single ReplyCommentBean returned after a comment is reviewed, with a getter only.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.bean.ReplyCommentBean;

/**
 * 审核评论的结果
 */
public class OperateAgreeStatusBean {

    private ReplyCommentBean reply;

    public ReplyCommentBean getReply() {
        return reply;
    }
}
