/*
 * Single callback that passes a text string and an id when a message is sent.
 */
package com.telrerel.yxg.listener;

/**
 * 类描述:老师详情中
 */
public interface OnClickTeacherDialogListener {
    void onClickSendMessage(String getText, String id);
}
