/*
 * Result callbacks for news, reports, blocks and notice details. The three list methods each carry
 * an isHead flag, and faild reports a failure with that same flag.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.ReportsBean;
import com.telrerel.yxg.module.bean.stock.BlocksBean;
import com.telrerel.yxg.module.bean.stock.NewsBean;
import com.telrerel.yxg.module.bean.stock.NoticeDetailBean;

import java.util.List;

public interface OnNewsNoticeListener {
    void getNewsNoticeReportData(List<NewsBean> newsList, boolean isHead);

    void getReportData(List<ReportsBean> newsList, boolean isHead);

    void getBlocksBeanReportData(List<BlocksBean> newsList, boolean isHead);
    void getNoticeDetails(NoticeDetailBean detail);

    void faild(boolean isHead);
}
