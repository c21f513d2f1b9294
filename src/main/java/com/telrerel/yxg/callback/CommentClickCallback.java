/*
 * Signals a click on a comment view together with its ReplyCommentBean item.
 */
package com.telrerel.yxg.callback;

import android.view.View;

import com.telrerel.yxg.module.bean.ReplyCommentBean;

public interface CommentClickCallback {
    void onCommentAllViewClick(View view, ReplyCommentBean replyCommentBeanItem);
}
