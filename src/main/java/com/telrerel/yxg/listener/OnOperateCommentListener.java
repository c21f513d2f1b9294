/*
 * Single callback that returns an OperateAgreeStatusBean together with the list position it
 * applies to.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.OperateAgreeStatusBean;

public interface OnOperateCommentListener {
    void getExamineStatusResult(OperateAgreeStatusBean operateAgreeStatusBean, int position);
}
