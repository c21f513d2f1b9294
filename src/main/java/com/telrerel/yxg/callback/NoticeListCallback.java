/*
 * Delivers inbox notice messages along with an isPrice flag.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.InboxMessageBean;

import java.util.List;

public interface NoticeListCallback {
    void getNoticeList(List<InboxMessageBean> records, boolean isPrice);
}
