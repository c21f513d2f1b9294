/*
 * Landscape counterpart of the minute chart: it draws the intraday series next to a tabbed
 * five-range and detail panel, inside a KlineLandScapeFragment that supplies symbol, market and
 * stock. initView sets up the chart by market type, and then the tabs. Each onResume runs
 * initData, which builds a TrendMinuteLoader and requests data. Results reach getMinuteData, which
 * stores and draws them and then subscribes to pushes. Quote pushes are merged into the stored
 * list, and tick pushes add turnover to its last minute, with the loader's preClose used for each
 * redraw.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.MinuteDataCallback;
import com.telrerel.yxg.databinding.MinuteBaseBinding;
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
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.adapter.market.quotation.MinuteKLandscapeTitleAdapter;
import com.telrerel.yxg.view.fragment.common.BaseQuoteBindFragment;
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * Must sit inside a KlineLandScapeFragment, since initView casts the parent to that type and all
 * data comes from it.
 */
@SensorsDataFragmentTitle(title = "K线分时")
public class MinuteKLandscapeFragment extends BaseQuoteBindFragment<MinuteBaseBinding> implements MinuteDataCallback, PushListeners.Listener {

    /**
     * Set in findView from the binding's minuteView; the push handlers use mbind.minuteView, which
     * is the same view.
     */
    MinuteView minute_view;
    FrameLayout container_frame;
    MagicIndicator magic_indicator;
    LinearLayout minute_landscape_right_linear;

    private KlineLandScapeFragment klineLandscapeFragment;
    private FragmentContainerHelper mFragmentContainerHelper;

    /**
     * 分时字符串交互类
     */
    private TrendMinuteLoader minuteChartDataPresenter;

    /**
     * 分时数据bean
     */
    private List<MinuteBean> minuteBeanList = new ArrayList<>();

    /**
     * symbol
     */
    private String symbol;
    /**
     * Tab pages, created on first use by switchPages and kept for reuse.
     */
    private FiveRangeLandscapeFragment fiveRangeLandscapeFragment;
    private DetailLandscapeFragment detailLandscapeFragment;
    /**
     * Titles in tab order: index 0 selects the five-range page and index 1 the detail page.
     */
    private String[] titles = {"五档", "明细"};

    @Override
    protected List<SimpleStock> getSubscribeStockList() {
        return null;
    }

    /**
     * findView runs first so minute_view is set; the parent is then cast and its symbol stored for
     * the check in getMinuteData.
     */
    @Override
    protected void initView(MinuteBaseBinding mbind) {
        findView();
        klineLandscapeFragment = (KlineLandScapeFragment) getParentFragment();
        symbol = klineLandscapeFragment.getSymbol();

        // Chart setup, including the long-press listener in initKLine, runs only when both the
        // view and the parent's detail bean exist; the tabs are set up either way.
        if (minute_view != null && klineLandscapeFragment.getStockDetailBean() != null) {
            // Stocks, funds and debt keep the right-hand panel. Every other market hides it and
            // gives the chart 10-pixel side margins. Average calculation is off in both branches.
            if (Stocks.isStock(klineLandscapeFragment.getStockDetailBean().market) || Stocks.isFund(klineLandscapeFragment.getStockDetailBean().market) || Stocks.isDebt(klineLandscapeFragment.getStockDetailBean().market)) {
                minute_view.setToCalculateAvg(false);
            } else {
                minute_view.setToCalculateAvg(false);
                minute_landscape_right_linear.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) minute_view.getLayoutParams();
                layoutParams.setMargins(10, 0, 10, 0);
                minute_view.setLayoutParams(layoutParams);
            }
            // The index flag follows the detail bean's market, independent of the branch above.
            minute_view.setIsIndex(Stocks.isIndex(klineLandscapeFragment.getStockDetailBean().market));
            initKLine();
        }
        initIndicator();
    }

    /**
     * Returns early when CollectionUtils.isEmpty reports the parent or its detail bean as empty;
     * otherwise subscribes to pushes for that bean's market and code. Called after every accepted
     * minute load.
     */
    public void subscribeStock() {
        if (CollectionUtils.isEmpty(klineLandscapeFragment) || CollectionUtils.isEmpty(klineLandscapeFragment.getStockDetailBean())) {
            return;
        }
        PushSocketManager.getInstance().subscribeMarkWithType(new SymbolMark(klineLandscapeFragment.getStockDetailBean().market, klineLandscapeFragment.getStockDetailBean().code), 3, this);
    }

    private void findView() {
        minute_view = mbind.minuteView;
        container_frame = mbind.getRoot().findViewById(R.id.container_frame);
        magic_indicator = mbind.getRoot().findViewById(R.id.magic_indicator);
        minute_landscape_right_linear = mbind.getRoot().findViewById(R.id.minute_landscape_right_linear);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_minute_landscape;
    }

    /**
     * Each resume requests the minute data again through initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Shows the average line and forwards long-press selections to the parent, passing null when
     * the press ends.
     */
    private void initKLine() {
        minute_view.setToShowAvg(true);
        minute_view.setOnLongListener(new MinuteView.LongPressListener() {
            @Override
            public void onLongPressSelect(MinuteBean bean) {
                if (klineLandscapeFragment != null)
                    klineLandscapeFragment.setMinuteDotData(bean);
            }

            @Override
            public void onLongPressEnd() {
                if (klineLandscapeFragment != null)
                    klineLandscapeFragment.setMinuteDotData(null);
            }
        });
    }

    /**
     * Builds the tab strip with adjust mode on, selects the first tab without animation and shows
     * its page, so the five-range page exists once initView returns.
     */
    private void initIndicator() {
        mFragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new MinuteKLandscapeTitleAdapter(titles, this, mFragmentContainerHelper);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        if (magic_indicator != null) {
            magic_indicator.setNavigator(commonNavigator);
        }

        mFragmentContainerHelper.attachMagicIndicator(magic_indicator);
        mFragmentContainerHelper.handlePageSelected(0, false);
        switchPages(0);
    }


    @Override
    public void lazyload() {
    }

    public String getSymbol() {
        return symbol;
    }


    /**
     * Hides every page already created, creates the requested page on first use inside
     * container_frame, then shows it. An index other than 0 or 1 leaves all pages hidden.
     */
    public void switchPages(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (index) {
            case 0:
                if (fiveRangeLandscapeFragment == null) {
                    fiveRangeLandscapeFragment = new FiveRangeLandscapeFragment();
                    transaction.add(R.id.container_frame, fiveRangeLandscapeFragment);
                }
                transaction.show(fiveRangeLandscapeFragment);
                break;
            case 1:
                if (detailLandscapeFragment == null) {
                    detailLandscapeFragment = new DetailLandscapeFragment();
                    transaction.add(R.id.container_frame, detailLandscapeFragment);
                }
                transaction.show(detailLandscapeFragment);
                break;
        }
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (fiveRangeLandscapeFragment != null) {
            transaction.hide(fiveRangeLandscapeFragment);
        }

        if (detailLandscapeFragment != null) {
            transaction.hide(detailLandscapeFragment);
        }
    }


    /**
     * 初始化数据
     */
    public void initData() {
        // Does nothing until the parent has a stock bean. Otherwise a new loader replaces the
        // previous one and requests data, and an already created five-range page is refreshed at
        // once with the same stock.
        if (klineLandscapeFragment.getStockBean() == null) return;
        minuteChartDataPresenter = new TrendMinuteLoader(this, klineLandscapeFragment.getStockBean(), this);
        minuteChartDataPresenter.requestMinuteData();
        if (fiveRangeLandscapeFragment != null) {
            fiveRangeLandscapeFragment.setNewData(klineLandscapeFragment.getStockBean());
        }
    }

    /**
     * Symbol of the last accepted load, written in getMinuteData.
     */
    private String tag;

    @Override
    public void getMinuteData(List<MinuteBean> minuteBeans, float preClose, List<String> xLabels) {
        // Drops empty results and results whose first bean's symbol differs, ignoring case, from
        // the stored symbol.
        if (StringUtils.isEmpty(minuteBeans)) {
            return;
        }
        if (!symbol.equalsIgnoreCase(minuteBeans.get(0).getSymbol())) {
            return;
        }
        // The beans are copied into the stored list for later push merges, while the chart below
        // is drawn from the incoming list.
        minuteBeanList.clear();
        minuteBeanList.addAll(minuteBeans);
        tag = minuteBeans.get(0).getSymbol();
        if (minute_view != null) {
            minute_view.setMinuteData(minuteBeans, preClose);
            // preClose goes to the loader for push redraws, and the five-range page is refreshed
            // again after the chart updates.
            minuteChartDataPresenter.setPreClose(preClose);
            if (fiveRangeLandscapeFragment != null)
                fiveRangeLandscapeFragment.setNewData(klineLandscapeFragment.getStockBean());
        }
        subscribeStock();
    }

    @Override
    public void onQuoteListPush(List<Symbol> symbols) {
        if (mbind.minuteView != null) {
            // Only the first pushed symbol is merged. The returned list replaces the stored one
            // and is redrawn, and only once a loader exists.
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
        // is loaded.
        TickPush tickPush = tickList.get(0);
        if (!Double.isNaN(tickPush.amount) && !CollectionUtils.isEmpty(minuteBeanList)) {
            String dayByServerTime = PointSupplement.getInstance().getDayByServerTime(tickPush.serverTime);
            long time = DateTimeUtils.getTime(tickPush.serverTime);
            long dayStartTime = DateTimeUtils.getTime(dayByServerTime);
            // One-based minute index from the PointSupplement day start; for example, 330,000 ms
            // after that start gives 5 whole minutes, so the index is 6.
            int timeNum = (int) ((time - dayStartTime) / (60 * 1000)) + 1;
            MinuteBean minuteBean = minuteBeanList.get(minuteBeanList.size() - 1);
            // Turnover is added only to the last point, and only when its timeMills matches this
            // minute index.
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
