/*
 * Fetches news, notice and report lists, single notice, report and other detail records, a file
 * type and a paged report list for a stock. Every result goes to the one NewsReportCallback given
 * at construction. List requests carry an isLoadMore flag, which is echoed back unchanged with the
 * data or, through notifyFailure, with the failure. Detail requests instead bind to a
 * LifecycleOwner and a StatusViewManager and register no failure handler. If the callback is null,
 * results are discarded.
 */
package com.telrerel.yxg.stock.detail;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.NewsReportCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.JuBean;
import com.telrerel.yxg.module.bean.NewsEntity;
import com.telrerel.yxg.module.bean.ReportEntity;
import com.telrerel.yxg.module.bean.stock.NoticeDetailEntity;
import com.telrerel.yxg.module.form.JuDetailForm;
import com.telrerel.yxg.utils.manager.StatusViewManager;

public class StockNewsLoader {
    private Context context;
    /**
     * Shared receiver for every request in this class; each use checks it for null.
     */
    private NewsReportCallback callback;

    public StockNewsLoader(Context context, NewsReportCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * startId and page are sent as query parameters. The (Object) cast makes Java resolve the
     * param overload that takes an Object for the string.
     */
    public void loadNews(String symbol, String startId, int page, boolean isLoadMore) {
        HttpRequest.builder()
                .url("/api/v2/sc/stocks/{symbol}/news")
                .pathParam("symbol", symbol)
                .param("startId", (Object) startId)
                .param("page", page)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        // Transport failures report through notifyFailure with the same isLoadMore
                        // flag the request was made with.
                        notifyFailure(isLoadMore);
                    }
                })
                .build()
                .get()
                .enqueue(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleNews((NewsEntity) data);
                    }

                    public void handleNews(NewsEntity newsEntity) {
                        // An entity that CollectionUtils judges empty ends here, so the receiver
                        // gets neither data nor a failure for this page.
                        if (CollectionUtils.isEmpty(newsEntity)) return;

                        if (callback != null) callback.getNewsNoticeReportData(newsEntity.getData(), isLoadMore);
                    }
                });
    }

    public void loadNotices(String symbol, String startId, int page, boolean isLoadMore) {
        HttpRequest.builder()
                .url("/api/v2/sc/stocks/{symbol}/notices")
                .pathParam("symbol", symbol)
                .param("startId", (Object) startId)
                .param("page", page)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        notifyFailure(isLoadMore);
                    }
                })
                .build()
                .get()
                .enqueue(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleNews((NewsEntity) data);
                    }

                    public void handleNews(NewsEntity newsEntity) {
                        // Unlike loadNews, emptiness here is judged by StringUtils.isEmpty on the
                        // entity object.
                        if (StringUtils.isEmpty(newsEntity)) return;

                        if (callback != null) callback.getNewsNoticeReportData(newsEntity.getData(), isLoadMore);
                    }
                });
    }

    /**
     * Reports are paged by startId alone, and no page parameter is sent.
     */
    public void loadReports(String symbol, String startId, boolean isLoadMore) {
        HttpRequest.builder()
                .url("/api/v2/sc/stocks/{symbol}/reports")
                .pathParam("symbol", symbol)
                .param("startId", (Object) startId)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        notifyFailure(isLoadMore);
                    }
                })
                .build()
                .get()
                .enqueue(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleNews((NewsEntity) data);
                    }

                    public void handleNews(NewsEntity newsEntity) {
                        if (StringUtils.isEmpty(newsEntity)) return;

                        if (callback != null) callback.getNewsNoticeReportData(newsEntity.getData(), isLoadMore);
                    }
                });
    }

    /**
     * No failure handler is registered here, so a failed detail request never reaches
     * callback.faild.
     */
    public void loadNoticeDetail(String noticeId, StatusViewManager statusViewManager, LifecycleOwner lifecycleOwner) {
        HttpRequest.builder()
                .url("/api/v2/sc/stocks/notice/detail/{noticeId}")
                .pathParam("noticeId", noticeId)
                .lifecycle(lifecycleOwner)
                .statusView(statusViewManager)
                .build()
                .get()
                .enqueue(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleDetail((NoticeDetailEntity) data);
                    }

                    public void handleDetail(NoticeDetailEntity newsEntity) {
                        if (StringUtils.isEmpty(newsEntity)) return;

                        if (callback != null) callback.getNoticeDetails(newsEntity.getData());
                    }
                });
    }

    /**
     * Reuses NoticeDetailEntity and getNoticeDetails, so report details reach the receiver through
     * the same method as notice details.
     */
    public void loadReportDetail(String reportId, StatusViewManager statusViewManager, LifecycleOwner lifecycleOwner) {
        HttpRequest.builder()
                .url("/api/v2/sc/stocks/report/detail/{reportId}")
                .pathParam("reportId", reportId)
                .lifecycle(lifecycleOwner)
                .statusView(statusViewManager)
                .build()
                .get()
                .enqueue(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleDetail((NoticeDetailEntity) data);
                    }

                    public void handleDetail(NoticeDetailEntity newsEntity) {
                        if (StringUtils.isEmpty(newsEntity)) return;

                        if (callback != null) callback.getNoticeDetails(newsEntity.getData());
                    }
                });
    }

    /**
     * Sends the id and type in a request body rather than as query parameters.
     */
    public void loadJuDetail(String id, int type, StatusViewManager statusViewManager, LifecycleOwner lifecycleOwner) {
        JuDetailForm form = new JuDetailForm();
        form.setId(id);
        form.setType(type);
        HttpRequest.builder()
                .url("/api/v2/sc/jy/detail-info")
                .body(form)
                .lifecycle(lifecycleOwner)
                .statusView(statusViewManager)
                .build()
                .post()
                .enqueue(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResult((Result<JuBean>) data);
                    }

                    public void handleResult(Result<JuBean> result) {
                        // There is no emptiness check here, so result.getData() is passed on
                        // whatever it holds.
                        if (callback != null) callback.getJuDetails(result.getData());
                    }
                });
    }

    public void loadFileType(String fileUrl, StatusViewManager statusViewManager, LifecycleOwner lifecycleOwner) {
        StringBuilder url = new StringBuilder(fileUrl);
        int indices = fileUrl.indexOf("?");
        // A URL with no query string returns here, without any request or callback.
        if (indices < 0) return;

        // the type endpoint sits right before the query string
        url.insert(indices, "/type");
        // For example, files/a.pdf?x=1 has '?' at index 11 and becomes files/a.pdf/type?x=1.
        HttpRequest.builder()
                .url(url.toString())
                .lifecycle(lifecycleOwner)
                .statusView(statusViewManager)
                .build()
                .get()
                .enqueue(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResult((Result<String>) data);
                    }

                    public void handleResult(Result<String> result) {
                        if (StringUtils.isEmpty(result.getData())) return;
                        // The type string is lower-cased before delivery, so a reply of PDF
                        // reaches the receiver as pdf.
                        if (callback != null && (result.getData() != null)){
                            callback.getFileType(result.getData().toLowerCase());
                        }
                    }
                });
    }



    /**
     * Common failure path for the list requests; it passes isLoadMore through unchanged.
     */
    private void notifyFailure(boolean isLoadMore) {
        if (callback != null) callback.faild(isLoadMore);
    }

    /**
     * 获取研报列表
     */
    public void loadReportPage(String stockCode,  int categoryType, int startId,boolean isLoadMore) {
        // Requests ten items at a time, keyed by an integer startID (capital ID, unlike startId
        // above), with the stock code and category in the path.
        HttpRequest.builder()
                .url("/api/v2/client/stocks/cyzb/report/{stockCode}/{category}")
                .pathParam("stockCode", stockCode)
                .pathParam("category", categoryType)
                .param("limit", 10)
                .param("startID", startId)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        notifyFailure(isLoadMore);
                    }
                })
                .build()
                .get()
                .enqueue(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleReport((ReportEntity) data);
                    }

                    public void handleReport(ReportEntity reportEntity) {
                        // Unlike the other list requests, an empty entity or empty data here is
                        // reported as a failure, so the receiver hears back on every completed
                        // request.
                        if (StringUtils.isEmpty(reportEntity) || StringUtils.isEmpty(reportEntity.getData())) {
                            notifyFailure(isLoadMore);
                            return;
                        }
                        // Only the reports list inside the data object is delivered.
                        if (callback != null) callback.getReportData(reportEntity.getData().getReports(),isLoadMore);
                    }
                });
    }
}
