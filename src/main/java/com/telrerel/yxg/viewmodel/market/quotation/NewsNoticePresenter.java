/*
 * Fetches stock news, notices, reports, related blocks and single-item details through HttpClient
 * GET requests and forwards each parsed result to the OnNewsNoticeListener given to the
 * constructor. The list requests take an isRefresh flag that is never read here. It is only passed
 * back to the listener, with either the data or a failure signal routed through faild, so the
 * listener can tell a refresh from a further page. The detail requests instead hand a lifecycle
 * owner and a status view to the request and report only successful results. Every callback first
 * checks the listener for null, so with a null listener each response is dropped.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.listener.OnNewsNoticeListener;
import com.telrerel.yxg.module.bean.NewsEntity;
import com.telrerel.yxg.module.bean.ReportEntity;
import com.telrerel.yxg.module.bean.stock.BlocksEntity;
import com.telrerel.yxg.module.bean.stock.NoticeDetailEntity;
import com.telrerel.yxg.utils.manager.StatusViewManager;

public class NewsNoticePresenter {

    private Context context;
    /**
     * Receiver of every result; it may be null, in which case all callbacks skip the delivery.
     */
    private OnNewsNoticeListener onNewsNoticeListener;

    public NewsNoticePresenter(Context context, OnNewsNoticeListener onNewsNoticeListener) {
        this.context = context;
        this.onNewsNoticeListener = onNewsNoticeListener;
    }

    /**
     * 获取新闻数据
     *
     * @param symbol
     * @param startId
     */
    public void getNewsData(String symbol, String startId, final boolean isRefresh) {
        // The symbol fills the {symbol} placeholder in the path, and startId is added as a request
        // parameter that marks where the next batch of news begins.
        HttpClient.Builder()
                .url("/api/v2/sc/stocks/{symbol}/news")
                .path("symbol", symbol)
                .params("startId", startId)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        faild(isRefresh);
                    }
                }).build().get()
                .request(new ISuccess<NewsEntity>() {
                    @Override
                    public void success(NewsEntity entity) {
                        // An empty entity ends the call silently: neither data nor faild reaches
                        // the listener.
                        if (ObjectUtils.isEmpty(entity)) {
                            return;
                        }
                        // News, notices and reports all arrive through getNewsNoticeReportData, so
                        // the callback itself does not say which list it carries.
                        if (onNewsNoticeListener != null) onNewsNoticeListener.getNewsNoticeReportData(entity.getData(), isRefresh);
                    }
                });
    }

    /**
     * 获取公告数据
     *
     * @param symbol
     * @param page
     * @param isRefresh
     */
    public void getNoticeData(String symbol, String page, final boolean isRefresh) {
        // Notices are paged by a page value, not by a start id as news and reports are.
        HttpClient.Builder()
                .url("/api/v2/sc/stocks/{symbol}/notices")
                .path("symbol", symbol)
                .params("page", page)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        faild(isRefresh);
                    }
                }).build().get()
                .request(new ISuccess<NewsEntity>() {
                    @Override
                    public void success(NewsEntity entity) {
                        if (ObjectUtils.isEmpty(entity)) {
                            return;
                        }
                        if (onNewsNoticeListener != null) onNewsNoticeListener.getNewsNoticeReportData(entity.getData(), isRefresh);

                    }
                });
    }

    /**
     * 获取报告数据
     *
     * @param symbol
     * @param startID
     * @param isRefresh
     */
    public void getReportData(String symbol, String startID, final boolean isRefresh) {
        // Same request shape as news, against the reports endpoint; the startID argument is sent
        // under the key startId.
        HttpClient.Builder()
                .url("/api/v2/sc/stocks/{symbol}/reports")
                .path("symbol", symbol)
                .params("startId", startID)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        faild(isRefresh);
                    }
                }).build().get()
                .request(new ISuccess<NewsEntity>() {
                    @Override
                    public void success(NewsEntity entity) {
                        if (ObjectUtils.isEmpty(entity)) {
                            return;
                        }
                        if (onNewsNoticeListener != null) onNewsNoticeListener.getNewsNoticeReportData(entity.getData(), isRefresh);
                    }
                });
    }

    /**
     * 获取关联板块
     *
     * @param symbol
     * @param isRefresh
     */
    public void getBlocksData(String symbol, final boolean isRefresh) {
        // There is no paging parameter here, but isRefresh is still carried through to the success
        // and failure callbacks.
        HttpClient.Builder()
                .url("/api/v2/sc/stocks/{symbol}/blocks")
                .path("symbol", symbol)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        faild(isRefresh);
                    }
                }).build().get()
                .request(new ISuccess<BlocksEntity>() {
                    @Override
                    public void success(BlocksEntity entity) {
                        if (ObjectUtils.isEmpty(entity)) {
                            return;
                        }
                        // Blocks go to their own callback, getBlocksBeanReportData, not to the
                        // shared news/notice/report one.
                        if (onNewsNoticeListener != null) onNewsNoticeListener.getBlocksBeanReportData(entity.getData(), isRefresh);
                    }
                });
    }

    /**
     * 获取新闻详情数据
     *
     * @param newsId
     */
    public void getNewsDetails(String newsId, StatusViewManager viewManager, LifecycleOwner lifecycleOwner) {
        // No failure callback is registered, so a failed detail request never calls faild; the
        // lifecycle owner and status view are handed to HttpClient together with the request.
        HttpClient.Builder()
                .url("/api/v2/sc/stocks/news/detail/{newsId}")
                .path("newsId", newsId)
                .setLifecycleOwner(lifecycleOwner)
                .bindStatusView(viewManager)
                .build().get().request(new ISuccess<NoticeDetailEntity>() {
            @Override
            public void success(NoticeDetailEntity entity) {
                if (ObjectUtils.isEmpty(entity)) {
                    return;
                }
                // All three detail requests deliver their result through the same getNoticeDetails
                // callback.
                if (onNewsNoticeListener != null) onNewsNoticeListener.getNoticeDetails(entity.getData());
            }
        });
    }

    /**
     * 获取公告详情数据
     *
     * @param newsId
     */
    public void getNoticeDetails(String newsId, StatusViewManager viewManager, LifecycleOwner lifecycleOwner) {
        // The newsId argument fills the {noticeId} placeholder.
        HttpClient.Builder()
                .url("/api/v2/sc/stocks/notice/detail/{noticeId}")
                .path("noticeId", newsId)
                .setLifecycleOwner(lifecycleOwner)
                .bindStatusView(viewManager)
                .build().get().request(new ISuccess<NoticeDetailEntity>() {
            @Override
            public void success(NoticeDetailEntity entity) {
                if (ObjectUtils.isEmpty(entity)) {
                    return;
                }
                if (onNewsNoticeListener != null) onNewsNoticeListener.getNoticeDetails(entity.getData());
            }
        });
    }

    /**
     * 获取报告详情数据
     *
     * @param newsId
     */
    public void getReportDetails(String newsId, StatusViewManager viewManager, LifecycleOwner lifecycleOwner) {
        // The newsId argument fills the {reportId} placeholder.
        HttpClient.Builder()
                .url("/api/v2/sc/stocks/report/detail/{reportId}")
                .path("reportId", newsId)
                .setLifecycleOwner(lifecycleOwner)
                .bindStatusView(viewManager)
                .build().get().request(new ISuccess<NoticeDetailEntity>() {
            @Override
            public void success(NoticeDetailEntity entity) {
                if (ObjectUtils.isEmpty(entity)) {
                    return;
                }
                if (onNewsNoticeListener != null) onNewsNoticeListener.getNoticeDetails(entity.getData());
            }
        });
    }

    /**
     * 获取研报数据
     *
     * @param stockCode
     * @param showType
     * @param startId
     * @param isRefresh
     */
    public void getReport(String stockCode,int showType,String startId, final boolean isRefresh) {
        // stockCode and the int showType are both path segments, with showType filling {category};
        // limit is fixed at 10 and startId is sent under the key startID.
        HttpClient.Builder()
                .url("/api/v2/client/stocks/cyzb/report/{stockCode}/{category}")
                .path("stockCode", stockCode)
                .path("category",showType)
                .params("limit", 10)
                .params("startID", startId)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        faild(isRefresh);
                    }
                }).build().get()
                .request(new ISuccess<ReportEntity>() {
                    @Override
                    public void success(ReportEntity entity) {
                        // Unlike the other list requests, an empty entity or empty data counts as
                        // a failure here, so faild fires instead of a silent return.
                        if (ObjectUtils.isEmpty(entity) || ObjectUtils.isEmpty(entity.getData())) {
                            faild(isRefresh);
                            return;
                        }
                        // Only the reports list inside data is passed on, not the whole data
                        // object.
                        if (onNewsNoticeListener != null) onNewsNoticeListener.getReportData(entity.getData().getReports(),isRefresh);
                    }
                });
    }

    //获取失败
    private void faild(boolean isRefresh) {
        // Shared failure path for the list requests; it forwards only the refresh flag, with no
        // error code or message.
        if (onNewsNoticeListener != null) onNewsNoticeListener.faild(isRefresh);
    }
}
