/*
 * Shows a stock's intraday minute chart beside a two-tab panel of child pages, all hosted in a
 * parent StockIndexDetailsFragment that supplies symbol, stock and indicator settings. initView
 * wires the chart and tabs once. Each onResume runs initData, which configures the chart for index
 * or non-index markets and starts a TrendMinuteLoader request. The loader answers through
 * getMinuteData, which stores and draws the series and then subscribes to pushes. Quote pushes are
 * merged into the stored series, and tick pushes add turnover to its last point; every redraw
 * reads the stored list and the loader's preClose.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.callback.MinuteDataCallback;
import com.telrerel.yxg.databinding.MinuteViewBindingBase;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.module.bean.BaseStock;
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
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.adapter.market.quotation.MinuteKTitleAdapter;
import com.telrerel.yxg.view.fragment.common.BaseQuoteBindFragment;
import com.telrerel.yxg.view.widget.kchart.data.IndicatorCodes;
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * Must be hosted as a child of StockIndexDetailsFragment, because initView casts the parent
 * fragment to that type and every later step reads from it.
 */
@SensorsDataFragmentTitle(title = "K线分时")
public class MinuteKFragment extends BaseQuoteBindFragment<MinuteViewBindingBase> implements MinuteDataCallback, PushListeners.Listener {
    private static final String TAG = "MinuteKFragment";
    FrameLayout container_frame;
    MagicIndicator magic_indicator;
    LinearLayout minute_right_linear;
    /**
     * Tab titles in display order; index 0 maps to the five-range page and index 1 to the detail
     * page in switchPages.
     */
    private String[] titles = {"五档", "明细"};
    private StockIndexDetailsFragment stockIndexDetailsFragment;
    private BaseStock baseStock;
    private FragmentContainerHelper mFragmentContainerHelper;
    private FiveRangeFragment fiveRangeFragment;
    private DetailFragment detailFragment;
    /**
     * 分时字符串交互类
     */
    private TrendMinuteLoader minuteChartDataPresenter;
    /**
     * 分时数据bean
     */
    private List<MinuteBean> minuteBeanList = new ArrayList<>();
    public boolean isLoadData = false;

    /**
     * symbol
     */
    private String symbol;

    /**
     * Order matters: findView must run before initIndicator, which uses magic_indicator, and the
     * parent must be assigned before initKLine reads symbol and stock from it.
     */
    @Override
    protected void initView(MinuteViewBindingBase mbind) {
        stockIndexDetailsFragment = (StockIndexDetailsFragment) getParentFragment();
        findView();
        initKLine();
        initIndicator();
    }

    @Override
    protected List<SimpleStock> getSubscribeStockList() {
        return null;
    }

    /**
     * Reloads the minute data on every resume, starting a fresh request whenever the parent has
     * stock info.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    public void initData() {
        if (stockIndexDetailsFragment.getStockInfo() != null) {
            setKind();
            beginRequestMinuteChartData(stockIndexDetailsFragment.getStockInfo());
        }

    }

    @Override
    public void lazyload() {

    }

    /**
     * Returns early when CollectionUtils.isEmpty reports the parent or its stock as empty;
     * otherwise subscribes this fragment to pushes for the stock's market id and code. It is
     * called after each accepted minute load, so pushes are requested only once chart data exists.
     */
    public void subscribeStock() {
        if (CollectionUtils.isEmpty(stockIndexDetailsFragment) || CollectionUtils.isEmpty(stockIndexDetailsFragment.getBaseStock())) {
            return;
        }
        PushSocketManager.getInstance().subscribeMarkWithType(new SymbolMark(stockIndexDetailsFragment.getBaseStock().marketId, stockIndexDetailsFragment.getBaseStock().code), 3, this);

    }

    private void findView() {
        container_frame = mbind.getRoot().findViewById(R.id.container_frame);
        magic_indicator = mbind.getRoot().findViewById(R.id.magic_indicator);
        minute_right_linear = mbind.getRoot().findViewById(R.id.minute_right_linear);
    }

    /**
     * Skips all work when the chart view is absent. Index markets lose the right-hand panel, and
     * the chart gets 20-pixel left and right margins instead.
     */
    public void setKind() {
        if (mbind.minuteView == null) return;
        if (Stocks.isIndex(stockIndexDetailsFragment.getBaseStock().marketId)) {
            minute_right_linear.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mbind.minuteView.getLayoutParams();
            layoutParams.setMargins(20, 0, 20, 0);
            mbind.minuteView.setLayoutParams(layoutParams);
        }
        // Average calculation is turned off for every market, while the index flag passed to the
        // chart follows the market id.
        mbind.minuteView.setToCalculateAvg(false);
        mbind.minuteView.setIsIndex(Stocks.isIndex(stockIndexDetailsFragment.getBaseStock().marketId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_minute;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Builds the tab strip from titles with adjust mode on and links it to the container helper.
     * It then selects the first tab without animation and shows the matching page, so the
     * five-range page exists right after initView.
     */
    private void initIndicator() {
        mFragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new MinuteKTitleAdapter(titles, this, mFragmentContainerHelper);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magic_indicator);
        mFragmentContainerHelper.handlePageSelected(0, false);
        switchPages(0);
    }

    /**
     * Hides every child page already created, creates the requested one on first use and adds it
     * to container_frame, then shows it. Created pages are kept and reused on later switches. An
     * index other than 0 or 1 commits a transaction that leaves all pages hidden.
     */
    public void switchPages(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (index) {
            case 0:
                if (fiveRangeFragment == null) {
                    fiveRangeFragment = new FiveRangeFragment();
                    transaction.add(R.id.container_frame, fiveRangeFragment);
                }
                transaction.show(fiveRangeFragment);
                break;
            case 1:
                if (detailFragment == null) {
                    detailFragment = new DetailFragment();
                    transaction.add(R.id.container_frame, detailFragment);
                }
                transaction.show(detailFragment);
                break;
        }
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (fiveRangeFragment != null) {
            transaction.hide(fiveRangeFragment);
        }

        if (detailFragment != null) {
            transaction.hide(detailFragment);
        }
    }

    /**
     * Symbol and stock are read from the parent once here, so getMinuteData compares incoming data
     * with the symbol current when the view was created.
     */
    private void initKLine() {
        mbind.minuteView.setToShowAvg(true);
        symbol = stockIndexDetailsFragment.getSymbol();
        baseStock = stockIndexDetailsFragment.getBaseStock();
        mbind.minuteView.setOnMinuteBtnClickCallBack(new MinuteView.MinuteBtnClickListener() {
            @Override
            public void onClick() {
                // Opens the landscape chart with argument 0 when IndicatorCodes does not accept
                // the parent's indicator name, and with 2 when it does.
                if (!IndicatorCodes.isValid(stockIndexDetailsFragment.getIndicatorName())) {
                    stockIndexDetailsFragment.toKlineLandscape(0);
                } else {
                    stockIndexDetailsFragment.toKlineLandscape(2);
                }
            }
        });


        mbind.minuteView.setOnLongListener(new MinuteView.LongPressListener() {
            @Override
            public void onLongPressSelect(MinuteBean bean) {
                // Long-press selection forwards the touched point to the parent, and ending the
                // press passes null.
                if (stockIndexDetailsFragment != null)
                    stockIndexDetailsFragment.setMinuteDotData(bean);
            }

            @Override
            public void onLongPressEnd() {
                if (stockIndexDetailsFragment != null)
                    stockIndexDetailsFragment.setMinuteDotData(null);
            }
        });

    }

    /**
     * 请求分时数据
     */
    public void beginRequestMinuteChartData(Symbol stockSymbol) {
        // A new loader replaces the previous one on each request; the fragment is handed to it and
        // receives its results through getMinuteData.
        minuteChartDataPresenter = new TrendMinuteLoader(this, stockSymbol, this);
        minuteChartDataPresenter.requestMinuteData();
        if (fiveRangeFragment != null) {
            // The five-range page is refreshed 300 ms later on the main thread, and only if it had
            // already been created when the request started.
            AppContextHolder.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fiveRangeFragment.setNewData(stockSymbol);
                }
            }, 300);
        }
    }

    @Override
    public void getMinuteData(List<MinuteBean> minuteBeans, float preClose, List<String> xLabels) {
        // Ignores empty results and results whose first bean's symbol differs, ignoring case, from
        // this fragment's symbol, so a response for another stock does not replace the chart.
        if (CollectionUtils.isEmpty(minuteBeans)) {
            return;
        }
        if (!symbol.equalsIgnoreCase(minuteBeans.get(0).getSymbol())) {
            return;
        }
        // The beans are copied into this fragment's own list, which later pushes merge into and
        // redraw from.
        minuteBeanList.clear();
        minuteBeanList.addAll(minuteBeans);
        if (mbind.minuteView != null) {
            mbind.minuteView.setMinuteData(minuteBeanList, preClose);
            if (minuteChartDataPresenter != null) {
                // Stores preClose in the loader so the push handlers can redraw with getPreClose.
                minuteChartDataPresenter.setPreClose(preClose);
            }
        }
        subscribeStock();
    }

    @Override
    public void onQuoteListPush(List<Symbol> symbols) {
        if (mbind.minuteView != null) {
            // Only the first pushed symbol is used. mergePushTrend returns the merged list, which
            // replaces the stored one, and nothing is merged before a loader exists.
            Symbol symbol = symbols.get(0);
            if (minuteChartDataPresenter != null) {
                minuteBeanList = minuteChartDataPresenter.mergePushTrend(minuteBeanList, symbol, "300");
                mbind.minuteView.setMinuteData(minuteBeanList, minuteChartDataPresenter.getPreClose());
            }

        }
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public void onTickListPush(List<TickPush> tickList) {
        // Only the first tick is read. It is applied only when its amount is a number and a series
        // has already been loaded.
        TickPush tickPush = tickList.get(0);
        if (!Double.isNaN(tickPush.amount) && !CollectionUtils.isEmpty(minuteBeanList)) {
            String dayByServerTime = PointSupplement.getInstance().getDayByServerTime(tickPush.serverTime);
            long time = DateTimeUtils.getTime(tickPush.serverTime);
            long dayStartTime = DateTimeUtils.getTime(dayByServerTime);
            // Converts the tick time to a one-based minute index counted from the day start given
            // by PointSupplement. For example, a tick 330,000 ms after that start is 5 whole
            // minutes, giving 6.
            int timeNum = (int) ((time - dayStartTime) / (60 * 1000)) + 1;
            MinuteBean minuteBean = minuteBeanList.get(minuteBeanList.size() - 1);
            // The amount is added to the balance of the last point only when that point's
            // timeMills equals this minute index; ticks for any other minute change nothing.
            if (timeNum == minuteBean.timeMills) {
                double amount = Double.parseDouble(String.valueOf(tickPush.amount));
                minuteBean.setBalance(String.valueOf(minuteBean.balanceLong + amount));
                mbind.minuteView.setMinuteData(minuteBeanList, minuteChartDataPresenter.getPreClose());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onServerTimePush(String serverTime) {

    }
}
