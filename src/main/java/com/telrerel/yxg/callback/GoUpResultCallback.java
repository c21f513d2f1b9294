/*
 * Returns a go-up result as a parent and child ReplyCommentBean pair.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.ReplyCommentBean;

public interface GoUpResultCallback {
    void getGoUpResult(ReplyCommentBean parentReplyCommentBeanItem, ReplyCommentBean childReplyCommentBeanItem);
}
