/*
 * Holds a single ReplyCommentBean under reply, exposed only through a getter.
 */
package com.telrerel.yxg.module.bean;

public class ComentListReplybean {
    private ReplyCommentBean reply;

    public ReplyCommentBean getReply() {
        return reply;
    }
}
