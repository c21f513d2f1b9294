/*
 * Wraps the stock-assessment endpoints: trading calendar, hot radar home, sector stock records,
 * position stock notices and radar detail stocks. The class keeps no state. Each method builds its
 * request from its arguments, passes the given activity to lifecycle, sends it, casts the success
 * object to its response type and forwards it to the callback passed in, skipping a null callback.
 * Only the radar home request reports server errors back or drives a StatusViewManager.
 */
package com.telrerel.yxg.f.stock;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.HotRadarCallback;
import com.telrerel.yxg.callback.RadarDetailStockCallback;
import com.telrerel.yxg.callback.StockNoticeCallback;
import com.telrerel.yxg.callback.TradeDateCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.HostposStockNotice;
import com.telrerel.yxg.module.bean.HotSelectStockEntity;
import com.telrerel.yxg.module.bean.RadarDetailStockEntity;
import com.telrerel.yxg.module.bean.StockSelectionRecord;
import com.telrerel.yxg.module.bean.TradeDateEntity;
import com.telrerel.yxg.module.form.HotRadarDetailStockForm;
import com.telrerel.yxg.module.form.HotRadarHomeForm;
import com.telrerel.yxg.module.form.StockNoticeRequest;
import com.telrerel.yxg.module.form.StockSelectionRecordRequest;
import com.telrerel.yxg.utils.manager.StatusViewManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 个股评估接口
 */

public class StockAssessApi {

    /**
     * limit is sent as the query parameter named code, and the calendar returned in data is
     * forwarded as is.
     */
    public void loadTradeDates(AppCompatActivity context, TradeDateCallback callback, int limit) {
        HttpRequest.builder()
                .url( "/api/v2/sc/market/calendars")
                .param("code", limit)
                .lifecycle(context)
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object obj) {
                        handleTradeDate((TradeDateEntity) obj);
                    }

                    public void handleTradeDate(TradeDateEntity item) {
                        if (null != callback) callback.getTradeDate(item.getData());
                    }
                });
    }

    public void loadHotRadarHome(AppCompatActivity context, String date, String period, String time,
                                 StatusViewManager statusViewManager, HotRadarCallback callback) {
        // Only date, period and time go into the radar home form, and period gets no Day1 handling
        // here.
        HotRadarHomeForm form = new HotRadarHomeForm();
        form.setDate(date);
        form.setPeriod(period);
        form.setTime(time);

        HttpRequest.builder()
                .url("/api/v2/sc/assess/radars")
                .body(form)
                .lifecycle(context)
                .statusView(statusViewManager)
                .errorCallback(new ErrorCallback() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        // Server errors reach the callback with their code and message. No failure
                        // handler is set, so transport failures are not reported to it.
                        if (null != callback) callback.getHotRadarHomeError(errCode, errMsg);
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object obj) {
                        handleHotRadarHome((Result<HotSelectStockEntity>) obj);
                    }

                    public void handleHotRadarHome(Result<HotSelectStockEntity> item) {
                        if (null != callback) callback.getHotRadarHome(item.getData());
                    }
                });
    }

    /**
     * Builds a paged sector-stock query and returns the whole StockSelectionRecord to the
     * callback. sectorCodes and period must be non-null, because size() and equals() are called on
     * them directly.
     */
    public void loadStockSelectionRecords(FragmentActivity context, int blockId, String date, String fq,
                                          String mode, int pageNum, String period, String time,
                                          String strategyCode, List<String> rotateCodes, List<String> sectorCodes,
                                          StockNoticeCallback callback) {
        List<String> sortList = new ArrayList<>();
        StockSelectionRecordRequest request = new StockSelectionRecordRequest();
        request.setDate(date);
        request.setFq(fq);
        // Unlike the monitor range request, ST stocks are included here; pageNum selects the page,
        // with at most 300 rows each.
        request.setIncludeSt(true);
        request.setIncludeStandby(true);
        request.setLimit(300);
        request.setPageIndex(pageNum);
        request.setRotateCodes(rotateCodes);
        request.setBlockId(blockId);
        // Sector list choice: a single empty string sends a fresh list holding just "", while one
        // non-empty code or several codes send the caller's list. An empty list sends the empty
        // sortList. For example, [""] goes out as [""], ["A","B"] is sent unchanged and [] stays
        // [].
        if (sectorCodes.size() == 1) {
            if (sectorCodes.get(0).length() == 0) {
                sortList.add("");
                request.setSectorCodes(sortList);
            } else {
                request.setSectorCodes(sectorCodes);
                sortList.clear();
            }
        } else if (sectorCodes.size() > 1) {
            request.setSectorCodes(sectorCodes);
        } else {
            request.setSectorCodes(sortList);
        }
        request.setMode(mode);
        request.setPeriod(period);
        // For period Day1 the time is blanked, so a daily query always carries an empty time; any
        // other period keeps the caller's time.
        if (period.equals("Day1")) {
            request.setTime("");
        } else {
            request.setTime(time);
        }
        request.setStrategyCode(strategyCode);

        HttpRequest.builder()
                .url( "/api/v2/sc/assess/sectors/stocks")
                .body(request)
                .lifecycle(context)
                .errorCallback(new ErrorCallback() {
                    // Both the error and failure handlers are empty, so the callback is called
                    // only on success.
                    @Override
                    public void onError(int errCode, String errMsg) {

                    }
                })
                .failureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {

                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object obj) {
                        handleStockSelectionRecords((StockSelectionRecord) obj);
                    }

                    public void handleStockSelectionRecords(StockSelectionRecord item) {
                        if (null != callback) callback.getStockSelectionRecord(item);
                    }
                });
    }

    public void loadStockNotice(FragmentActivity context, String date, String mode, String period,
                                List<String> strategyCode, String time,
                                StockNoticeCallback callback) {
        // Symbols go out as an empty list, fq is fixed to rq and the limit to 300, and the
        // strategy code list becomes the period alert field.
        List<String> stockIds = new ArrayList<>();
        StockNoticeRequest request = new StockNoticeRequest();
        request.setFq("rq");
        request.setLimit(300);
        request.setSymbols(stockIds);
        request.setDate(date);
        request.setMode(mode);
        request.setPeriod(period);
        request.setPeriodAlert(strategyCode);
        // The same Day1 rule as the sector query applies: daily requests send an empty time.
        if (period.equals("Day1")) {
            request.setTime("");
        } else {
            request.setTime(time);
        }

        // No error or failure handler is attached here, so the callback sees only successful
        // responses.
        HttpRequest.builder()
                .url( "/api/v2/sc/assess/position/stocks")
                .body(request)
                .lifecycle(context)
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object obj) {
                        handleStockNotice((HostposStockNotice) obj);
                    }

                    public void handleStockNotice(HostposStockNotice item) {
                        if (null != callback) callback.getStockNotice(item);
                    }
                });
    }

    /**
     * Sends the radar block code, radar sens code and radar code list with period, time and date.
     * Unlike the sector and notice queries, it keeps the caller's time even for Day1.
     */
    public void loadRadarDetailStocks(AppCompatActivity context, String radarBlockCode, String radarSensCode, List<String> radarCodes, String period, String time, String date,RadarDetailStockCallback callback) {
        HotRadarDetailStockForm form = new HotRadarDetailStockForm();
        form.setPeriod(period);
        form.setRadarBlockCode(radarBlockCode);
        form.setRadarSensCode(radarSensCode);
        form.setRadarCodes(radarCodes);
        form.setTime(time);
        form.setDate(date);
        HttpRequest.builder()
                .url( "/api/v2/sc/assess/radars/stocks")
                .body(form)
                .lifecycle(context)
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object obj) {
                        // The data is typed as a CopyOnWriteArrayList and is forwarded unwrapped
                        // from the Result.
                        handleRadarDetailStocks((Result<CopyOnWriteArrayList<RadarDetailStockEntity>>) obj);
                    }

                    public void handleRadarDetailStocks(Result<CopyOnWriteArrayList<RadarDetailStockEntity>> item) {
                        if (null != callback) callback.getRadarDetailStock(item.getData());
                    }
                });
    }

}
