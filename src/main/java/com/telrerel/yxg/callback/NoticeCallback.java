/*
 * Receives the notice list, or a message string when fetching it fails.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.NoticeListBean;

import java.util.List;

public interface NoticeCallback {
    void getNoticeList(List<NoticeListBean> noticeList);
    void getNoticeFailure(String msg);
}
