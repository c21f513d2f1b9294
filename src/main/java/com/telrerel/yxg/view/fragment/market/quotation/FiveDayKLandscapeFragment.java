/*
 * Shows the five-day minute chart on the landscape screen, driven by the parent
 * KlineLandScapeFragment. It keeps the same order as the portrait chart. Each resume builds and
 * refreshes a TrendMinuteLoader from the parent's stock bean, and getMinuteData filters and draws
 * the reply and then subscribes to pushes. After that, tick and quote pushes update the stored
 * list and redraw it. No minute-button click handler is set here.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.MinuteDataCallback;
import com.telrerel.yxg.databinding.FiveDayMinuteAltBinding;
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
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票-横屏五日分时图
 */
public class FiveDayKLandscapeFragment extends BaseQuoteBindFragment<FiveDayMinuteAltBinding> implements
        MinuteDataCallback, PushListeners.Listener {

    /**
     * 分时数据
     */
    private List<MinuteBean> minuteBeanList = new ArrayList<>();
    /**
     * Cast from the direct parent in initView; supplies the symbol and stock beans, and receives
     * long-press points.
     */
    private KlineLandScapeFragment klineLandScapeFragment;
    private TrendMinuteLoader minuteChartDataPresenter;
    /**
     * Compared with the first symbol of each reply so that data for other stocks is dropped.
     */
    private String symbol;

    @Override
    protected void initView(FiveDayMinuteAltBinding binding) {
        klineLandScapeFragment = (KlineLandScapeFragment) getParentFragment();
        symbol = klineLandScapeFragment.getSymbol();
        if (mbind.minuteView != null) {
            mbind.minuteView.setToCalculateAvg(false);
            initKLine();
        }
    }

    public void subscribeStock() {
        // Subscribes with type 3 using the detail bean's market and code rather than the stock
        // bean used for loading, and only when both pass the isEmpty checks.
        if (!CollectionUtils.isEmpty(klineLandScapeFragment) && !CollectionUtils.isEmpty(klineLandScapeFragment.getStockDetailBean())) {
            PushSocketManager.getInstance().subscribeMarkWithType(
                    new SymbolMark(klineLandScapeFragment.getStockDetailBean().market, klineLandScapeFragment.getStockDetailBean().code),
                    3, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initKLine() {
        mbind.minuteView.setToShowAvg(true);
        mbind.minuteView.setIsDaysMinute(true);
        mbind.minuteView.setOnLongListener(new MinuteView.LongPressListener() {
            @Override
            public void onLongPressSelect(MinuteBean selectItem) {
                // Forwards the pressed bean to the parent; null is sent when the press ends.
                if (klineLandScapeFragment != null) {
                    klineLandScapeFragment.setMinuteDotData(selectItem);
                }
            }

            @Override
            public void onLongPressEnd() {
                if (klineLandScapeFragment != null) {
                    klineLandScapeFragment.setMinuteDotData(null);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Without a stock bean nothing is loaded and the previous loader stays in place.
        if (klineLandScapeFragment.getStockBean() == null) return;
        // A fresh loader on each resume; because this fragment implements MinuteDataCallback, its
        // result arrives in getMinuteData.
        minuteChartDataPresenter = new TrendMinuteLoader(this, klineLandScapeFragment.getStockBean(),this);
        minuteChartDataPresenter.refresh();
    }

    /**
     * 获取分时图数据
     *
     * @param minuteBeanList 用于填充的数据
     */
    @Override
    public void getMinuteData(List<MinuteBean> minuteBeanList, float preClose,List<String> changeDayList) {
        // Returns early when StringUtils.isEmpty reports the list empty, leaving the chart as it
        // was.
        if (StringUtils.isEmpty(minuteBeanList)) {
            return;
        }
        //过滤其他股票返回的数据
        if (!symbol.equalsIgnoreCase(minuteBeanList.get(0).getSymbol())) {
            return;
        }
        this.minuteBeanList.clear();
        this.minuteBeanList.addAll(minuteBeanList);

        // Draws with the day-change list, while push redraws use the two-argument setMinuteData.
        mbind.minuteView.setMinuteData(minuteBeanList,preClose,changeDayList);
        // Saved so the push handlers can redraw with getPreClose.
        minuteChartDataPresenter.setPreClose(preClose);
        subscribeStock();
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public void onTickListPush(List<TickPush> tickPushList) {
        TickPush tickPush = tickPushList.get(0);
        if (Double.isNaN(tickPush.amount) || CollectionUtils.isEmpty(minuteBeanList)) {
            return;
        }
        String startOfDay = PointSupplement.getInstance().getDayByServerTime(tickPush.serverTime);
        // One-based minute of the tick since the PointSupplement day start: 150,000 ms gives
        // 150000 / 60000 = 2, plus 1 = 3. Only a match with the last bar's timeMills updates that
        // bar.
        int pushTime = (int) ((DateTimeUtils.getTime(tickPush.serverTime) - DateTimeUtils.getTime(startOfDay)) / 60000) + 1;
        MinuteBean lastMinuteBean = minuteBeanList.get(minuteBeanList.size() - 1);
        if (pushTime == lastMinuteBean.timeMills) {
            double amount = Double.parseDouble(String.valueOf(tickPush.amount));
            // Example: a balance of 500 plus an amount of 20.0 stores "520.0".
            lastMinuteBean.setBalance(String.valueOf(lastMinuteBean.balanceLong + amount));
            mbind.minuteView.setMinuteData(minuteBeanList, minuteChartDataPresenter.getPreClose());
        }
    }

    @Override
    public void onQuoteListPush(List<Symbol> symbolList) {
        if (mbind.minuteView == null) return;

        Symbol quote = symbolList.get(0);
        if (minuteChartDataPresenter != null){
            // The field now points at the list mergePushTrend returns, and that list is what gets
            // drawn.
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
        return R.layout.fragment_five_day_landscape;
    }

    @Override
    protected List<SimpleStock> getSubscribeStockList() {
        // Returns null; subscription is made in subscribeStock after data loads.
        return null;
    }
}
