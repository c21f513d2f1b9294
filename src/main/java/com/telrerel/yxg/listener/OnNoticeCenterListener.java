/*
 * Single callback that delivers a list of inbox messages plus an isHead flag.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.InboxMessageBean;

import java.util.List;

public interface OnNoticeCenterListener {
    void getNoticeList(List<InboxMessageBean> newsList, boolean isHead);
}
