/*
 * Fetches report data for one stock over a date range and category from the report endpoint and
 * stores the result in the shared KChartDataManager singleton instead of returning it. Anything
 * that wants these reports must look them up under the same key that getStockTrackSignalInfo
 * builds.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.listener.OnStockIndexListener;
import com.telrerel.yxg.module.bean.ReportEntity;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;

public class StockIndexPresenter {
    private Context context;
    private OnStockIndexListener onStockIndexListener;

    public StockIndexPresenter(Context context, OnStockIndexListener onStockIndexListener) {
        this.context = context;
        this.onStockIndexListener = onStockIndexListener;
    }

    public void getStockTrackSignalInfo(final String stockCode, final String startDate, final String endDate,
                                        final String categoryId, final StatusViewManager statusViewManager,
                                        final LifecycleOwner lifecycleOwner) {
        // The store key is the stock code plus a fixed suffix; for example, code 00700 gives
        // "00700:i_gzld", and readers of KChartDataManager must build the identical string.
        final String key = stockCode + ":i_gzld";
        // The request is tied to lifecycleOwner, and only a success handler is passed, so this
        // method takes no action of its own when the request fails.
        HttpClient.Builder().url("/api/v2/client/stock/report")
                .setLifecycleOwner(lifecycleOwner)
                .params("stock_code", stockCode)
                .params("start_date", startDate)
                .params("end_date", endDate)
                .params("category_id", categoryId)
                .build()
                .get()
                .request(new ISuccess<ReportEntity>() {
                    @Override
                    public void success(ReportEntity response) {
                        // The response and its data object are dereferenced without null checks;
                        // the report list is stored under the key built before the request.
                        KChartDataManager.getInstance().setReportData(key, response.getData().getReports());
                    }
                });
    }
}
