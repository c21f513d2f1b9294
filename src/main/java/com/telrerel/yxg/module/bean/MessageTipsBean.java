/*
 * Both fields are public and mutable; nothing here ties the time to the dialog.
 */
package com.telrerel.yxg.module.bean;

import android.app.Dialog;

/**
 * 聊天室新消息提示框及其弹出时间
 */
public class MessageTipsBean {

    public Dialog messageDialog;

    public long time;
}
