/*
 * Shows a five-day minute chart for the stock held by the parent StockIndexDetailsFragment. On
 * every resume a fresh TrendMinuteLoader is built and refreshed. Its result comes back through
 * getMinuteData, which drops empty or other-symbol lists, copies the rest into minuteBeanList,
 * draws them and only then subscribes to pushes. Tick and quote pushes then edit that list and
 * redraw it with the previous close kept on the loader, so both push handlers depend on
 * getMinuteData having run first.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.callback.MinuteDataCallback;
import com.telrerel.yxg.databinding.FiveDayMinuteBinding;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.stock.MinuteBean;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.stock.detail.TrendMinuteLoader;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.view.fragment.common.BaseQuoteBindFragment;
import com.telrerel.yxg.view.widget.kchart.data.IndicatorCodes;
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;

import java.util.ArrayList;
import java.util.List;

/**
 * 五日分时图
 */
public class FiveDayKFragment extends BaseQuoteBindFragment<FiveDayMinuteBinding> implements
        MinuteDataCallback, PushListeners.Listener {

    /**
     * 分时数据
     */
    private List<MinuteBean> minuteBeanList = new ArrayList<>();
    /**
     * Parent fragment, cast in initView; supplies the symbol, stock info, base stock and indicator
     * name, and receives long-press selections.
     */
    private StockIndexDetailsFragment stockIndexDetailsFragment;
    /**
     * Replaced on each initData call; the push handlers read the previous close back from
     * whichever loader is current.
     */
    private TrendMinuteLoader minuteChartDataPresenter;
    private String symbol, tag;
    /**
     * Same view as mbind.minuteView, set only in initView; the push handlers go through mbind
     * directly instead.
     */
    MinuteView five_day_minute;

    @Override
    protected void initView(FiveDayMinuteBinding binding) {
        // The cast throws ClassCastException if the direct parent is any other fragment type.
        stockIndexDetailsFragment = (StockIndexDetailsFragment) getParentFragment();
        symbol = stockIndexDetailsFragment.getSymbol();
        this.five_day_minute = mbind.minuteView;
        if (five_day_minute != null) {
            five_day_minute.setToCalculateAvg(false);
            initKLine();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    public void subscribeStock() {
        // Subscribes with type 3 to the base stock's market id and code, only when the parent and
        // its base stock pass the CollectionUtils.isEmpty checks; it runs after every accepted
        // data load.
        if (!CollectionUtils.isEmpty(stockIndexDetailsFragment) && !CollectionUtils.isEmpty(stockIndexDetailsFragment.getBaseStock())) {
            PushSocketManager.getInstance().subscribeMarkWithType(
                    new SymbolMark(stockIndexDetailsFragment.getBaseStock().marketId, stockIndexDetailsFragment.getBaseStock().code),
                    3, this);
        }
    }

    private void initKLine() {
        five_day_minute.setToShowAvg(true);
        five_day_minute.setIsDaysMinute(true);
        five_day_minute.setOnMinuteBtnClickCallBack(new MinuteView.MinuteBtnClickListener() {
            @Override
            public void onClick() {
                // Opens the landscape chart with mode 1 when the parent's indicator name is not in
                // IndicatorCodes, and with mode 2 when it is.
                if (!IndicatorCodes.contains(stockIndexDetailsFragment.getIndicatorName())){
                    stockIndexDetailsFragment.toKlineLandscape(1);
                } else {
                    stockIndexDetailsFragment.toKlineLandscape(2);
                }
            }
        });
        five_day_minute.setOnLongListener(new MinuteView.LongPressListener() {
            @Override
            public void onLongPressSelect(MinuteBean selectItem) {
                if (stockIndexDetailsFragment != null) {
                    stockIndexDetailsFragment.setMinuteDotData(selectItem);
                }
            }

            @Override
            public void onLongPressEnd() {
                // Null is sent in place of a bean to tell the parent the press has ended.
                if (stockIndexDetailsFragment != null) {
                    stockIndexDetailsFragment.setMinuteDotData(null);
                }
            }
        });
    }



    /**
     * 初始化数据
     */
    public void initData() {
        // Nothing is requested while the parent has no stock info; the next resume tries again.
        if (stockIndexDetailsFragment.getStockInfo() != null) {
            beginRequestFiveDayMinuteChartData(stockIndexDetailsFragment.getStockInfo());
        }
    }

    /**
     * 获取分时图数据
     *
     * @param symbol 请求的股票
     */
    public void beginRequestFiveDayMinuteChartData(Symbol symbol) {
        // The fragment is passed in and implements MinuteDataCallback, so the loaded data arrives
        // in getMinuteData.
        minuteChartDataPresenter = new TrendMinuteLoader(this, symbol,this);
        minuteChartDataPresenter.refresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * 获取分时图数据
     *
     * @param minuteBeanList 用于填充的数据
     */
    @Override
    public void getMinuteData(List<MinuteBean> minuteBeanList, float preClose, List<String> changeDayList) {
        if (CollectionUtils.isEmpty(minuteBeanList)) {
            return;
        }
        //过滤其他股票返回的数据
        if (!symbol.equalsIgnoreCase(minuteBeanList.get(0).getSymbol())) {
            return;
        }
        // Copies the bean references into the field list, which the push handlers later edit and
        // redraw.
        this.minuteBeanList.clear();
        this.minuteBeanList.addAll(minuteBeanList);
        //记录自己成功请求的股票名称
        tag = minuteBeanList.get(0).getSymbol();

        if (five_day_minute != null) {
            five_day_minute.setMinuteData(minuteBeanList, preClose, changeDayList);
            // Stored on the loader so the push handlers can redraw with getPreClose.
            if (minuteChartDataPresenter != null){
                minuteChartDataPresenter.setPreClose(preClose);
            }
        }
        subscribeStock();
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public void onTickListPush(List<TickPush> tickPushList) {
        // Only the first tick is read, and ticks arriving before any minute data has loaded are
        // ignored.
        TickPush tickPush = tickPushList.get(0);
        if (Double.isNaN(tickPush.amount) || CollectionUtils.isEmpty(minuteBeanList)) {
            return;
        }
        String startOfDay = PointSupplement.getInstance().getDayByServerTime(tickPush.serverTime);
        // One-based minute of the tick counted from the day start given by PointSupplement: a tick
        // 90,000 ms after that start gives 90000 / 60000 = 1, plus 1 = 2.
        int pushTime = (int) ((DateTimeUtils.getTime(tickPush.serverTime) - DateTimeUtils.getTime(startOfDay)) / 60000) + 1;
        MinuteBean lastMinuteBean = minuteBeanList.get(minuteBeanList.size() - 1);
        // Only a tick in the same minute as the last bar changes the chart; ticks for any other
        // minute are dropped here.
        if (pushTime == lastMinuteBean.timeMills) {
            double amount = Double.parseDouble(String.valueOf(tickPush.amount));
            // Example: a balanceLong of 1000 plus an amount of 250.5 stores the string "1250.5".
            lastMinuteBean.setBalance(String.valueOf(lastMinuteBean.balanceLong + amount));
            mbind.minuteView.setMinuteData(minuteBeanList, minuteChartDataPresenter.getPreClose());
        }
    }

    @Override
    public void onQuoteListPush(List<Symbol> symbolList) {
        if (mbind.minuteView == null) return;

        Symbol quote = symbolList.get(0);
        if (minuteChartDataPresenter != null){
            // The field is reassigned to the list mergePushTrend returns, so later ticks and loads
            // work on that list.
            minuteBeanList = minuteChartDataPresenter.mergePushTrend(minuteBeanList, quote, "1500");
            mbind.minuteView.setMinuteData(minuteBeanList, minuteChartDataPresenter.getPreClose());
        }
    }

    @Override
    public void lazyload() {

    }

    @Override
    public void onServerTimePush(String serverTime) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_five_day;
    }

    @Override
    protected List<SimpleStock> getSubscribeStockList() {
        // Returns null; this chart's subscription is made in subscribeStock once data has arrived.
        return null;
    }
}
