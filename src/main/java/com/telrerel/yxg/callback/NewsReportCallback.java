/*
 * Returns news page results: report lists and news or notice lists, each with an isPrice flag,
 * single detail objects for a JuBean and a notice, a file type string, and a failure signal
 * carrying the same flag.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.JuBean;
import com.telrerel.yxg.module.bean.ReportsBean;
import com.telrerel.yxg.module.bean.stock.NewsBean;
import com.telrerel.yxg.module.bean.stock.NoticeDetailBean;

import java.util.List;

public interface NewsReportCallback {
    void getReportData(List<ReportsBean> reportBeanList, boolean isPrice);
    void getNewsNoticeReportData(List<NewsBean> tempList, boolean isPrice);
    void getJuDetails(JuBean juBean);
    void getNoticeDetails(NoticeDetailBean noticeDetailBean);
    void faild(boolean isPrice);
    void getFileType(String fileType);
}
