/*
 * Shows a portrait candlestick chart for one stock and keeps it current. It works out the stock's
 * market and code, loads bars through KlineLoader into the chart view, and merges live tick and
 * quote pushes into the newest cached bar. Subclasses pick the period in initPeriodPage, which
 * initData calls before the chart state and loader are built. Pushes arrive only between onResume,
 * which subscribes, and onPause, which unsubscribes. The isUpdate flag links the push path and the
 * load path: a push too far from the newest bar clears it and starts a refetch, and the next
 * getKLineData sets it again.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.stock.detail.KlineLoader;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.data.KChartData;
import com.telrerel.yxg.view.widget.kchart.data.IndicatorCodes;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * K线竖屏
 */
@SensorsDataFragmentTitle(title = "K线竖屏")
public abstract class KLineVerticalBaseFragment<FragmentDayBinding> extends KLineBaseFragment implements PushListeners.Listener {
    KChartCanvasView kline_view;
    /**
     * Period key such as Day1, set by the subclass in initPeriodPage; together with symbol and fq
     * it keys the shared bar cache.
     */
    String pagePeriod = "";
    /**
     * Adjustment mode passed to every load and cache lookup; initData fixes it to "re".
     */
    private String fq;
    private String symbol;
    private String market, code;
    private StockIndexDetailsFragment stockIndexDetailsFragment;
    private KlineLoader lineChartDataPresenter;
    private String interval;
    /**
     * Uptime in ms of the last accepted history request; starting at 0 lets the first call through
     * once uptime passes three seconds.
     */
    private long lastTime = 0;
    /**
     * Gates push handling in checkIsUpdateKline: false means a full refetch is pending, and
     * getKLineData sets it back to true.
     */
    private boolean isUpdate = true;
    int page;
    private boolean isHidden = false;
    private StockDigest digest;

    @Override
    protected void initView(@org.jetbrains.annotations.Nullable ViewDataBinding mbinding) {
        kline_view = mbinding.getRoot().findViewById(R.id.kline_view);
        // Casts the parent to StockIndexDetailsFragment, so this fragment must be hosted by one;
        // symbol and base stock come from it.
        stockIndexDetailsFragment = (StockIndexDetailsFragment) KLineVerticalBaseFragment.this.getParentFragment();
        symbol = stockIndexDetailsFragment.getSymbol();
        // Market and code come from the parent's base stock when it has a non-empty code and a
        // marketId other than -1; otherwise they come from the stock database row for the symbol,
        // and stay null when the symbol is empty too.
        if ((stockIndexDetailsFragment.getBaseStock() != null) && (!TextUtils.isEmpty(stockIndexDetailsFragment.getBaseStock().code)) && (stockIndexDetailsFragment.getBaseStock().marketId != -1)) {
            code = stockIndexDetailsFragment.getBaseStock().code;
            market = String.valueOf(stockIndexDetailsFragment.getBaseStock().marketId);
        } else {
            if (!TextUtils.isEmpty(symbol)) {
                digest = StockDbManager.getStockBySymbol(symbol);
                code = digest.dzCode;
                market = digest.getMarket();

            }
        }
        // The digest is looked up whenever a symbol exists, even when the base stock already
        // supplied market and code.
        if (!TextUtils.isEmpty(symbol)) {
            digest = StockDbManager.getStockBySymbol(symbol);
        }

        initData();
    }

    public void initData() {

        // Runs first so that pagePeriod is set before it is copied into the chart state and the
        // loader.
        initPeriodPage();
        fq = "re";

        kline_view.getChartState().setFq(fq);
        kline_view.getChartState().setSymbol(symbol);
        kline_view.getChartState().setPeriod(pagePeriod);

        kline_view.getChartPresenter().setKLineListener(KLineVerticalBaseFragment.this);

        lineChartDataPresenter = new KlineLoader(getActivity(), this, KLineVerticalBaseFragment.this, symbol, pagePeriod, market, code);
        // Starts the first load for the period and adjustment just set.
        lineChartDataPresenter.refreshKlines(0, fq);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is subscribed or refetched until both market and code are known, and market must
        // parse as an integer for the subscription.
        if (!CollectionUtils.isEmpty(market) && !CollectionUtils.isEmpty(code)) {
            // Subscribes with type 3 for this market and code; onPause removes it, so pushes reach
            // this fragment only while it is resumed.
            PushSocketManager.getInstance().subscribeMarkWithType(new SymbolMark(Integer.parseInt(market), code), 3, this);
            List<KlineBean> klineBeanList = KChartDataManager.getInstance().getKlines(symbol, pagePeriod, fq);
            if (CollectionUtils.isEmpty(klineBeanList)) return;
            // Refetches from the time of index 0, the newest cached bar, so bars missed while
            // paused get filled in; with an empty cache nothing is fetched here.
            lineChartDataPresenter.fetchKlinesSince(fq, 0, klineBeanList.get(0).time, klineBeanList);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PushSocketManager.getInstance().unsubscribe(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    @Override
    public void onLastKlineShow() {
        long currentTime = SystemClock.uptimeMillis();
        // Allows at most one history request per 3000 ms of uptime, so repeated scroll-to-end
        // events don't stack loads.
        if (currentTime - lastTime > 3000) {
            lastTime = currentTime;
            getMoreHistoryData();
        }
    }

    private void getMoreHistoryData() {
        lineChartDataPresenter.loadMoreKlines(0, fq);
    }

    abstract void initPeriodPage();


    @Override
    public void onDestroyView() {
        if (kline_view != null) kline_view.clearCache();
        super.onDestroyView();
    }

    @Override
    public void getKLineData(List dataList, String Pagetime) {
        // An empty result still turns push updates back on, so an empty refetch doesn't leave
        // pushes blocked.
        if (CollectionUtils.isEmpty(dataList)) {
            isUpdate = true;
            return;
        }
        if (!CollectionUtils.isEmpty(((KlineBean) (dataList.get(0))).getPeriod())) {
            interval = ((KlineBean) (dataList.get(0))).getPeriod();
        }
        if (kline_view != null) {
            // When an out-of-range push cleared isUpdate, the old bars are cleared first so that
            // the refetched set replaces them on the chart.
            if (!isUpdate) {
                kline_view.getChartPresenter().clear();
            }
            kline_view.getChartPresenter().setKlineBeans(dataList);
            isUpdate = true;
        }
    }

    /**
     * 更多历史数据
     */
    @Override
    public void getMoreKLineData(List dataList, String Pagetime) {
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        if (CollectionUtils.isEmpty(Pagetime)) {
            return;
        }
        // Only non-empty results whose period tag matches the current pagePeriod, ignoring case,
        // are used; a late reply for another period is dropped.
        if (!pagePeriod.equalsIgnoreCase(Pagetime)) {
            return;
        }
        if (!CollectionUtils.isEmpty(((KlineBean) (dataList.get(0))).getPeriod())) {
            interval = ((KlineBean) (dataList.get(0))).getPeriod();
        }
        if (kline_view != null) {
            kline_view.getChartState().setFq(fq);
            // The chart is reset and redrawn from this list alone, so what is shown is exactly the
            // returned list.
            kline_view.getChartPresenter().clear();
            kline_view.getChartPresenter().setKlineBeans(dataList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_day;
    }

    @Override
    public void onFillScreenClick(KChartState kChartState) {
        // Indicators listed in IndicatorCodes always open landscape page 2; all others open the
        // page held in the page field.
        if (IndicatorCodes.contains(stockIndexDetailsFragment.getIndicatorName())) {
            stockIndexDetailsFragment.toKlineLandscape(2);
        } else {
            stockIndexDetailsFragment.toKlineLandscape(page);
        }
    }

    @Override
    public void onKLineLongPressedMoving(KChartState kChartState, KlineBean miniKLine, String indicator, KlineBean lastKline) {
        if (stockIndexDetailsFragment != null) {
            stockIndexDetailsFragment.setKLineDotData(miniKLine, lastKline);
        }
    }

    @Override
    public void lazyload() {
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {
    }

    @Override
    public void onServerTimePush(String serverTime) {
    }

    @Override
    public void onTickListPush(List<TickPush> tickPushes) {
        try {
            if (kline_view == null) return;
            // Only the first tick is used, and nothing happens when there is no chart or no cached
            // bars.
            if (CollectionUtils.isEmpty(tickPushes)) return;
            TickPush tickPush = tickPushes.get(0);
            List<KlineBean> localKlineBeans = KChartDataManager.getInstance().getKlines(symbol, pagePeriod, fq);
            if (CollectionUtils.isEmpty(localKlineBeans)) return;
            // For intraday periods, the tick time is moved forward eight hours and counts only
            // when the newest bar's time is later by 1 to period-1 seconds. With a 300-second
            // period a gap of 100 passes, while gaps of 0, below 0, or 300 and more return. Ticks
            // never open a new bar.
            if (!pagePeriod.equals("Day1") && !pagePeriod.equals("Day7") && !pagePeriod.equals("Day30")) {
                //推送时间戳
                long pushTimeStamp = (DateFormatter.parseMillis(tickPush.time) + 8 * 60 * 60 * 1000) / 1000;
                //K线最新时间戳
                long kLineTimeStamp = DateFormatter.parseMillis(localKlineBeans.get(0).time) / 1000;
                //周期时长
                int period = lineChartDataPresenter.periodToSeconds(pagePeriod);
                //大周期不管
                if (period == -1) return;
                //异常推送不管
                long question = kLineTimeStamp - pushTimeStamp;
                if (question >= period || question <= 0) {
                    return;
                }
            } else {
                //推送时间戳
                long pushTimeStamp = (DateFormatter.parseMillis(tickPush.time) + 8 * 60 * 60 * 1000) / 1000;
                // Day1, Day7 and Day30 compare the shifted tick date, formatted as yyyy-MM-dd,
                // with the newest bar's time string, so only a tick on that same date is applied.
                String newTime = DateFormatter.formatSeconds(String.valueOf(pushTimeStamp), "yyyy-MM-dd");
                if (!newTime.equals(localKlineBeans.get(0).time))
                    return;
            }
            KlineBean kLineBeans = localKlineBeans.get(0);
            // NaN would make the summed balance NaN, so such ticks are dropped.
            if (Double.isNaN(tickPush.amount)) {
                return;
            }
            List<KlineBean> klineBeanList = new ArrayList<>();
            //更新余额
            double balance = Double.parseDouble(String.valueOf(tickPush.amount));
            // Adds the tick amount to the bar's balanceLong and stores the sum as text; for
            // example 1000000 plus 2500.0 gives "1002500.0".
            kLineBeans.setBalance(String.valueOf(kLineBeans.balanceLong + balance));

            klineBeanList.add(kLineBeans);
            KChartData kChartData = new KChartData(klineBeanList, pagePeriod);
            kChartData.setFq(fq);

            // Merges the one changed bar into the shared cache, then redraws from the cache's full
            // list for this symbol, period and fq.
            KChartDataManager.getInstance().mergeKlines(kChartData, false);
            kline_view.getChartPresenter().setKlineBeans(KChartDataManager.getInstance().getKlines(symbol, pagePeriod, fq));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onQuoteListPush(List<Symbol> symbols) {
        try {
            if (kline_view == null) return;
            // Only the first quote is used; an empty list throws inside the try and is swallowed
            // like any other failure.
            Symbol symbol = symbols.get(0);
            List<KlineBean> localKlineBeans = KChartDataManager.getInstance().getKlines(this.symbol, pagePeriod, fq);
            // A quote whose average and price are both illegal has nothing to apply, so it is
            // ignored.
            if (CollectionUtils.isEmpty(symbol) || (QuoteUtils.illegal(symbol.average) && QuoteUtils.illegal(symbol.price)))
                return;
            if (CollectionUtils.isEmpty(localKlineBeans)) return;
            checkIsUpdateKline(localKlineBeans, symbol);
        } catch (Exception ignored) {

        }
    }

    /**
     * 比对-是否更新最后一根K线
     */
    public void checkIsUpdateKline(List<KlineBean> localKlineBeans, Symbol symbol) {
        // Pushes are ignored while there is no loader or while a refetch is pending with isUpdate
        // false.
        if (lineChartDataPresenter == null) return;

        if (!isUpdate) return;

        List<KlineBean> klineBeans = new ArrayList<>();
        KlineBean localKlineBean = localKlineBeans.get(0);
        //周期判断
        if (!pagePeriod.equals("Day1") && !pagePeriod.equals("Day7") && !pagePeriod.equals("Day30")) {
            //推送时间戳
            long pushTimeStamp = (DateFormatter.parseMillis(symbol.time) + 8 * 60 * 60 * 1000) / 1000;
            //K线最新时间戳
            long kLineTimeStamp = DateFormatter.parseMillis(localKlineBean.time) / 1000;
            //周期时长
            int period = lineChartDataPresenter.periodToSeconds(pagePeriod);
            //大周期不管
            if (period == -1) return;
            // Case one: the bar time is later than the push by 1 to period-1 seconds, so the push
            // belongs to the newest bar, which is updated in place. For example, with period 300,
            // a bar at 10:05:00 and a push at 10:03:20 give a gap of 100.
            if ((kLineTimeStamp - pushTimeStamp) < period && kLineTimeStamp > pushTimeStamp) {
                Log.e("时间间隔", "更新----" + (kLineTimeStamp - pushTimeStamp));
                klineBeans.add(lineChartDataPresenter.updateLastKline(symbol, fq, this.symbol, pagePeriod, localKlineBean, true));
            } else if ((pushTimeStamp - kLineTimeStamp) >= 0 && (pushTimeStamp - kLineTimeStamp) < period) {
                //  新增 K线
                Log.e("时间间隔", "新增----" + (pushTimeStamp - kLineTimeStamp));
                // Case two: the push is at or after the bar time by less than one period, so a new
                // bar is built and stamped with the bar time plus the period, passed in seconds.
                // For example, a bar at 10:05:00 and a push at 10:06:00 with period 300 give a new
                // bar at 10:10:00.
                long longTime = DateFormatter.parseMillis(localKlineBean.time) + period * 1000;
                KlineBean kline = lineChartDataPresenter.buildKlineFromSymbol(localKlineBean, symbol, fq, this.symbol, pagePeriod, longTime / 1000);
                if (CollectionUtils.isEmpty(kline)) return;
                klineBeans.add(kline);
            } else {
                Log.e("时间间隔", "异常----" + (pushTimeStamp - kLineTimeStamp));
                // Case three: any other gap means the push doesn't fit the cache, so isUpdate is
                // cleared and a refetch follows below.
                isUpdate = false;
            }
        } else {
            //推送时间戳
            long pushTimeStamp = (DateFormatter.parseMillis(symbol.time) + 8 * 60 * 60 * 1000);
            // Daily and longer periods only ever update the newest bar, and only when the shifted
            // push date equals that bar's time string.
            String newTime = DateFormatter.formatSeconds(String.valueOf(pushTimeStamp / 1000), "yyyy-MM-dd");
            if (!newTime.equals(localKlineBean.time)) return;
            Log.e("时间间隔11", "更新----" + (lastTime - pushTimeStamp));
            klineBeans.add(lineChartDataPresenter.updateLastKline(symbol, fq, this.symbol, pagePeriod, localKlineBean, true));
        }

        if (!isUpdate) {
            // Refetches from the newest bar's time; until getKLineData runs, later pushes return
            // early at the isUpdate check.
            lineChartDataPresenter.fetchKlinesSince(fq, 0, localKlineBean.time, localKlineBeans);
            return;
        }
        if (CollectionUtils.isEmpty(klineBeans)) return;
        KChartData kChartData = new KChartData(klineBeans, pagePeriod);
        kChartData.setFq(fq);
        // Merges the changed or new bar into the shared cache, then clears the chart and redraws
        // it from the merged list.
        KChartDataManager.getInstance().mergeKlines(kChartData, false);
        kline_view.getChartPresenter().clear();
        kline_view.getChartPresenter().setKlineBeans(KChartDataManager.getInstance().getKlines(this.symbol, pagePeriod, fq));
    }
}
