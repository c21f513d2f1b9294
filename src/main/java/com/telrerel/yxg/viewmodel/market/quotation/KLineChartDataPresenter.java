/*
 * Loads candlestick (K-line) bars for one stock, period and fq mode and hands them to an
 * OnKLineChartDataListener. loadData first asks the shared KChartDataManager cache and falls back
 * to a QuotationPresenter request anchored at the current local time. loadMoreData always
 * requests, anchored at endTime, which each successful load overwrites. Replies are turned from
 * CandleLineBean into string-valued KlineBean, reversed, merged into the cache and then sent to
 * the listener. updateData re-reads the cache after a push, but only for the period, symbol and fq
 * stored by the last load, so before any load only an empty or null fq matches.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.listener.OnKLineChartDataListener;
import com.telrerel.yxg.module.bean.KlineDataSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.event.KChartLineUpdatedEvent;
import com.telrerel.yxg.view.widget.market.CandleLine;
import com.telrerel.yxg.viewmodel.market.QuotationPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the request identity given to the constructor plus mutable state (fqs, klineBeanList,
 * endTime) that the load callbacks write and later calls read.
 */
public class KLineChartDataPresenter {
    private OnKLineChartDataListener lineChartDataListener;

    /**
     * market is parsed with Integer.parseInt for SimpleStock, so it must be a decimal integer
     * string; fqs holds the last fq as null, "re" or "ex" and is what updateData filters on.
     */
    private String symbol, period, market, fqs, code;
    private String tagKey;
    private QuotationPresenter presenter;
    private List<KlineBean> klineBeanList;
    /**
     * Paging anchor for loadMoreData, set from the bar that ends up last in the delivered list; it
     * stays null until a load finds data.
     */
    private String endTime;
    /**
     * Kline type codes sent to QuotationPresenter; period2KlineType maps period strings onto them,
     * and no period string maps to enEKLT3Minute.
     */
    public static final int enEKLTMinute = 1;     ///< 分钟k线
    public static final int enEKLT5Minute = 2;    ///< 5分钟k线
    public static final int enEKLT60Minute = 3;   ///< 60分钟k线
    public static final int enEKLT3Minute = 4;   ///< 3分钟k线
    public static final int enEKLT15Minute = 5;   ///< 15分钟k线
    public static final int enEKLT30Minute = 6;   ///< 30分钟k线
    public static final int enEKLTDay = 10;       ///< Day日k线
    public static final int enEKLTWeek = 11;      ///< Day周k线
    public static final int enEKLTMonth = 20;     ///< Day月k线


    /**
     * Only stores the arguments; nothing is requested until loadData or loadMoreData runs, and
     * those build their own local QuotationPresenter.
     */
    public KLineChartDataPresenter(OnKLineChartDataListener lineChartDataListener, String symbol, String period, String market, String code) {
        this.lineChartDataListener = lineChartDataListener;
        this.symbol = symbol;            //股票符号
        this.period = period;            //时间周期
        this.market = market;            //市场
        this.code = code;                //股票代码
        this.presenter = new QuotationPresenter();
    }

    /**
     * Maps the period strings this class knows to kline type codes, e.g. "Min15" gives 5 and
     * "Day7" gives 11; the match is case-sensitive and a null period throws NullPointerException
     * in the string switch.
     */
    private int period2KlineType(String period) {
        switch (period) {
            case "Min1":
                return enEKLTMinute;
            case "Min5":
                return enEKLT5Minute;
            case "Min15":
                return enEKLT15Minute;
            case "Min30":
                return enEKLT30Minute;
            case "Min60":
                return enEKLT60Minute;
            case "Day1":
                return enEKLTDay;
            case "Day7":
                return enEKLTWeek;
            case "Day30":
                return enEKLTMonth;
            // Any other period, "Min3" included, yields 0, which is none of the constants.
            default:
                return 0;
        }


    }


    /**
     * 加载历史数据
     */
    public void loadData(Integer daFX, String fq) {

        // Derives both forms of fq: the int sent in the request ("" to 0, "re" to 1, "ex" to 2)
        // and the string kept in fqs for updateData. Any other value leaves fqs as it was and
        // sends 0; a null fq throws at equals.
        int fqs1 = 0;
        if (fq.equals("")) {
            fqs1 = 0;
            fqs = null;
        } else if (fq.equals("re")) {
            fqs = "re";
            fqs1 = 1;
        } else if (fq.equals("ex")) {
            fqs = "ex";
            fqs1 = 2;
        }
        // The cache is keyed with the raw fq string, so "" and "re" look up separate entries.
        List<KlineBean> allList = KChartDataManager.getInstance().getAllList(symbol, period, fq);

        if (allList != null) {
            klineBeanList = allList;
            // A non-null cached list is delivered as is, and endTime comes from its last bar,
            // matching the network path, where klines[0] ends up last after the reversal.
            endTime = allList.get(allList.size() - 1).time;
            lineChartDataListener.getKLineData(klineBeanList, period);
        } else {
            QuotationPresenter presenter = new QuotationPresenter();
            int finalFqs = fqs1;
            // Requests 1000 bars anchored at the current local time; the empty and error callbacks
            // below do nothing, so the listener hears nothing when no data arrives.
            presenter.requestKlineData(new SimpleStock(Integer.parseInt(market), code), 1000, null,
                    finalFqs, period2KlineType(period),
                    2, DateTimeUtils.getLocalTime(), null, new IUpdatable<KlineDataSet>() {
                        @Override
                        public void onUpdateEmptyList(String msg) {

                        }

                        @Override
                        public void onUpdateError(int code, String msg) {

                        }

                        @Override
                        public void onUpdateDataList(List<KlineDataSet> singles, int messageType, String stockCodes) {
                            // Only the first data set of the reply is read.
                            KlineDataSet klineDataSet = singles.get(0);
                            if (!ObjectUtils.isEmpty(klineDataSet.klines)) {
                                // Read before the reversal, so it is the time of the bar that
                                // becomes the last element of klineBeanArrayList; it is the raw
                                // getTime() value, not the formatted string.
                                endTime = klineDataSet.klines.get(0).getTime();
                                List<KlineBean> klineBeanArrayList = new ArrayList<>();
                                for (CandleLine.CandleLineBean dataBean : klineDataSet.klines) {
                                    KlineBean klineBean = new KlineBean();
                                    klineBean.setHigh(String.valueOf(dataBean.getHeightPrice()));
                                    klineBean.setLow(String.valueOf(dataBean.getLowPrice()));
                                    klineBean.setOpen(String.valueOf(dataBean.getOpenPrice()));
                                    klineBean.setClose(String.valueOf(dataBean.getClosePrice()));
                                    klineBean.setVolume(String.valueOf(dataBean.getVolume()));
                                    klineBean.setInterval(period);
                                    klineBean.setSymbol(symbol);
                                    klineBean.setFq(fq);
                                    klineBean.setBalance(String.valueOf(dataBean.getAmount()));
                                    // Day, week and month bars keep only the date ("yyyy-MM-dd");
                                    // minute bars keep the time of day as well, so bars within one
                                    // date get distinct times.
                                    if (period.equals("Day1") || period.equals("Day30") || period.equals("Day7")) {
                                        klineBean.setTime(DateTimeUtils.getLocalTime(dataBean.getTime(), "yyyy-MM-dd"));
                                    } else {
                                        klineBean.setTime(DateTimeUtils.getLocalTime(dataBean.getTime(), "yyyy-MM-dd HH:mm:ss"));
                                    }
                                    klineBeanArrayList.add(klineBean);
                                }
                                if (!ObjectUtils.isEmpty(klineBeanArrayList)) {
                                    // Reverses the reply order before caching and delivery, so the
                                    // bar that came first in klines is last in the list.
                                    Collections.reverse(klineBeanArrayList);
                                    klineBeanList = klineBeanArrayList;
                                    KChartLineUpdatedEvent event = new KChartLineUpdatedEvent(klineBeanArrayList, period);
                                    event.setFq(fq);
                                    // Hands the page to the shared cache that the getAllList calls
                                    // in this class read from.
                                    KChartDataManager.getInstance().merge(event);

                                    if (lineChartDataListener != null) {
                                        lineChartDataListener.getKLineData(klineBeanArrayList, period);
                                    }
                                }
                            }
                        }

                    });

        }
    }

    /**
     * k线底部加载更多数据
     */
    public void loadMoreData(Integer daFX, String fq) {
        // Same fq mapping as loadData, so fqs reflects this call's fq even when loadMoreData runs
        // on its own.
        int fqs1 = 0;
        if (fq.equals("")) {
            fqs = null;
            fqs1 = 0;
        } else if (fq.equals("re")) {
            fqs = "re";
            fqs1 = 1;
        } else if (fq.equals("ex")) {
            fqs = "ex";
            fqs1 = 2;
        }
        QuotationPresenter presenter = new QuotationPresenter();
        int finalFqs = fqs1;
        // Unlike loadData this skips the cache and anchors the request at endTime, which is still
        // null if no earlier load found data.
        presenter.requestKlineData(new SimpleStock(Integer.parseInt(market), code), 1000, null,
                finalFqs, period2KlineType(period),
                2, endTime, null, new IUpdatable<KlineDataSet>() {

                    @Override
                    public void onUpdateEmptyList(String msg) {

                    }

                    @Override
                    public void onUpdateError(int code, String msg) {

                    }

                    @Override
                    public void onUpdateDataList(List<KlineDataSet> singles, int messageType, String stockCodes) {
                        KlineDataSet klineDataSet = singles.get(0);
                        if (!ObjectUtils.isEmpty(klineDataSet.klines)) {
                            // Moves the anchor to the bar that ends up last after reversal, so
                            // repeated calls page on from the previous reply.
                            endTime = klineDataSet.klines.get(0).getTime();
                            List<KlineBean> klineBeanArrayList = new ArrayList<>();
                            for (CandleLine.CandleLineBean dataBean : klineDataSet.klines) {
                                KlineBean klineBean = new KlineBean();
                                klineBean.setHigh(String.valueOf(dataBean.getHeightPrice()));
                                klineBean.setLow(String.valueOf(dataBean.getLowPrice()));
                                klineBean.setOpen(String.valueOf(dataBean.getOpenPrice()));
                                klineBean.setClose(String.valueOf(dataBean.getClosePrice()));
                                klineBean.setVolume(String.valueOf(dataBean.getVolume()));
                                klineBean.setInterval(period);
                                klineBean.setSymbol(symbol);
                                klineBean.setFq(fq);
                                klineBean.setBalance(String.valueOf(dataBean.getAmount()));
                                if (period.equals("Day1") || period.equals("Day30") || period.equals("Day7")) {
                                    klineBean.setTime(DateTimeUtils.getLocalTime(dataBean.getTime(), "yyyy-MM-dd"));
                                } else {
                                    klineBean.setTime(DateTimeUtils.getLocalTime(dataBean.getTime(), "yyyy-MM-dd HH:mm:ss"));
                                }
                                klineBeanArrayList.add(klineBean);
                            }
                            if (!ObjectUtils.isEmpty(klineBeanArrayList)) {
                                Collections.reverse(klineBeanArrayList);
                                klineBeanList = klineBeanArrayList;
                                KChartLineUpdatedEvent event = new KChartLineUpdatedEvent(klineBeanArrayList, period);
                                event.setFq(fq);
                                event.setSymbol(symbol);
                                // This event also carries the symbol before being merged into the
                                // cache.
                                KChartDataManager.getInstance().merge(event);
                                if (lineChartDataListener != null) {
                                    // The listener gets the whole merged cache list for symbol,
                                    // period and fq through getMoreKLineData, not only the fetched
                                    // page; klineBeanList still holds just the page.
                                    List<KlineBean> allList = KChartDataManager.getInstance().getAllList(symbol, period, fq);
                                    lineChartDataListener.getMoreKLineData(allList, period);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 实时推送后刷新当前周期的k线数据
     */

    public void updateData(String targetSymbol, String targetPeriod, String targetFq) {
        // The period is compared ignoring case. Updates for another symbol or fq are skipped.
        if (null == targetPeriod || !targetPeriod.equalsIgnoreCase(period)) {
            // 不是当前周期的行情，不需要更新
            return;
        }
        // String.valueOf turns null into "null", so a null symbol matches only a null
        // targetSymbol; fq compares with null read as "", e.g. fqs "re" accepts targetFq "re" and
        // rejects null, while fqs null accepts null or "".
        if (!String.valueOf(symbol).equals(String.valueOf(targetSymbol))
                || !(fqs == null ? "" : fqs).equals(targetFq == null ? "" : targetFq)) {
            return;
        }
        // Reads with the target arguments, which equal the stored ones except perhaps for period
        // case, and replaces klineBeanList with the result before notifying.
        List<KlineBean> updateList = KChartDataManager.getInstance().getAllList(targetSymbol, targetPeriod, targetFq);

        klineBeanList = updateList;
        lineChartDataListener.getKLineData(klineBeanList, targetPeriod);


    }
}
