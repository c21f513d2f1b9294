/*
 * Delivers three kinds of inbox page data, inbox records, teacher rooms and teacher top entries,
 * each as InboxListPageEntity.DataBean.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.InboxListPageEntity;

public interface InboxCallback {
    void getInboxList(InboxListPageEntity.DataBean records);
    void getTeacherRoomList(InboxListPageEntity.DataBean list);
    void getTeacherTopList(InboxListPageEntity.DataBean record);
}
