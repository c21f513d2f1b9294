/*
 * Single callback that receives two ReplyCommentBean values, a result and an item.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.ReplyCommentBean;

public interface OnGoUpListener {
    void getGoUpResult(ReplyCommentBean replyCommentBean, ReplyCommentBean item);
}
