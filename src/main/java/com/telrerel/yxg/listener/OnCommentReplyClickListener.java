/*
 * Single callback that delivers the clicked View together with its ReplyCommentBean.
 */
package com.telrerel.yxg.listener;

import android.view.View;

import com.telrerel.yxg.module.bean.ReplyCommentBean;

public interface OnCommentReplyClickListener {
    void onCommentAllViewClick(View v, ReplyCommentBean commentBean);

}
