/*
 * Shows the quote detail screen for one symbol (index, stock, fund or convertible bond) inside
 * StockIndexActivity: a header of price fields, a period tab strip that swaps chart fragments in a
 * container, and a lower ViewPager of info tabs. Setup runs create(), then initView(), then
 * lazyload(), which restores the chart period held by the activity and sends the quote request.
 * The quote callback fills quotationData and stockBean, subscribes to pushes, draws the header and
 * builds the lower tabs. Pushes and long-press chart points both write the same header views, and
 * isLongPressKline keeps pushes from overwriting a point being inspected. Watchlist state is
 * shared through the OptionalStockListUtil singleton, and chart and lower-tab positions are read
 * from and written back to the activity.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;
import com.telrerel.lib_common.ui.viewpage.PublicFragmentPageAdapter;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.lib_network.config.ConfigManager;
import com.telrerel.yxg.callback.ItemClickCallback2;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.MyStockListCallback;
import com.telrerel.yxg.callback.StartStopCallback;
import com.telrerel.yxg.callback.TwoStateCallback;
import com.telrerel.yxg.databinding.StockDetailBaseBinding2;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.stock.DebtBean;
import com.telrerel.yxg.module.bean.stock.MinuteBean;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.stock.manage.StockGroupManager;
import com.telrerel.yxg.stock.manage.UserStockManager;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.tracking.StockTracker;
import com.telrerel.yxg.user.FeaturePermissions;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.activities.market.KlineLandscapeActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.activities.market.VendorChooseActivity;
import com.telrerel.yxg.view.adapter.market.IndexDetailsTabAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.BottomTabAdapter;
import com.telrerel.yxg.view.dialog.OptionalGroupDialog;
import com.telrerel.yxg.view.fragment.common.BaseQuoteBindFragment;
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 大盘详情 自选股,行情-个股-详细界面
 */
@SensorsDataIgnoreTrackAppViewScreen
@SensorsDataIgnoreTrackAppClick
public class StockIndexDetailsFragment
        extends BaseQuoteBindFragment<StockDetailBaseBinding2>
        implements View.OnClickListener, MyStockListCallback, PushListeners.Listener {


    /**
     * Argument keys written by create() and read in initView(); both sides must use the same key,
     * or getArguments() returns null for that entry.
     */
    private static final String BUNDLE_SYMBOL = "BUNDLE_SYMBOL";
    private static final String BUNDLE_STOCK_INFO = "BUNDLE_STOCK_INFO";
    private static final String BUNDLE_TITLE = "BUNDLE_TITLE";
    /**
     * View references filled by findView() from the binding root; they stay null until initView()
     * runs, so no method that touches them may be called earlier.
     */
    AppBarLayout appBarLayout;
    MagicIndicator magic_indicator;
    MagicIndicator bottom_indicator;
    NoScrollViewPager viewpager;
    View viewpager_top_view;
    View top_space;
    FrameLayout fragment_container;
    View cutting_line_view;
    RelativeLayout index_head_linear;
    LinearLayout stock_details_linear;
    LinearLayout stock_info_head_layout;
    LinearLayout llMore;
    TextView add_optional_tv;
    TextView current_price_tv;
    /**
     * 今日最高价
     */
    TextView high_price_tv;
    /**
     * 今日最低价
     */
    TextView low_price_tv;
    /**
     * 前一交易日收盘价
     */
    TextView yesterday_price_tv;
    /**
     * 总金额
     */
    TextView total_amount_tv;
    /**
     * 总股数
     */
    TextView transaction_num_tv;
    TextView price_earnings_tv;
    /**
     * 今开
     */
    TextView open_price_tv;
    /**
     * 涨幅
     */
    TextView range_tv;
    /**
     * Up and down limit prices in the stock card, written by setStockDetails(); a NaN limit is
     * shown as "--".
     */
    TextView limit_up_tv;
    TextView limit_down_tv;
    TextView yesterday_price_tv_stock;
    /**
     * Inner and outer volume fields of the stock card, filled from the quote's buyVolume and
     * sellVolume in setStockDetails().
     */
    TextView inner_disc_tv;
    TextView outer_disc_tv;
    TextView amount_ratio_tv;
    /**
     * turnover_tv is written with the price-to-book string in the finance callback, while the
     * turnover rate goes to index_change_hands_tv.
     */
    TextView wei_ratio_tv;
    TextView amplitude_tv;
    TextView turnover_tv;
    TextView limit_up_title_tv;
    TextView limit_down_title_tv;
    /**
     * 总市值
     */
    TextView total_value_tv;
    /**
     * 流通市值
     */
    TextView circulation_value_tv;
    /**
     * Exactly one of these two blocks is visible in the stock card: setStockDetails() shows the
     * bond block for bond markets and the share-value block otherwise.
     */
    LinearLayout debt_amount_layout;
    LinearLayout stock_amount_layout;
    /**
     * 转股价值
     */
    TextView conversion_value_tv;
    /**
     * 转股溢价率
     */
    TextView conversion_premium_tv;
    /**
     * 转股价
     */
    TextView conversion_price_tv;
    /**
     * 纯债价值
     */
    TextView net_debt_value_tv;
    /**
     * 买入
     */
    TextView buy_in_tv;
    /**
     * The buy and sell buttons are visible only when the trade feature flag is on and the market
     * is a stock; initStockViews also gives them colors and enables them for stocks.
     */
    TextView sell_out_tv;
    LinearLayout add_optional_linear;
    LinearLayout index_details_linear;
    RelativeLayout stock_index_root_relative;
    /**
     * Clicking more_relative, stock_info_head_layout or top_space toggles the detail card in
     * onClick.
     */
    RelativeLayout more_relative;
    ImageView add_optional_img;
    /**
     * Opens the landscape chart at page 2 when clicked.
     */
    ImageView btn_index;
    /**
     * Index card fields, filled only by setIndexDetails(); index_change_hands_tv is also written
     * by the header and chart-point code.
     */
    TextView index_amount_ratio_tv;
    /**
     * 委比
     */
    TextView index_wei_ratio_tv;
    TextView index_amplitude_tv;
    /**
     * 换手率
     */
    TextView index_change_hands_tv;
    TextView total_amount_title_tv;
    /**
     * Passed to the minute-K choice dialog together with the dialog instance.
     */
    View view_mask;
    /**
     * Navigator of the period tab strip above the chart; the bottom strip uses its own local
     * navigator built in initRangeViewPager.
     */
    private CommonNavigator KLineCommonNavigatior;
    /**
     * Six titles of the period strip. Slot 5 is the minute tab: chart pages 5 to 10 all select it,
     * and initKTitle and the minute dialog rewrite only that slot.
     */
    private String[] kTitle = {"", "", "", "", "", ""};
    /**
     * Titles of the lower ViewPager tabs, appended in initStockViews and trimmed in
     * initRangeViewPager together with their pages; for indexes it is replaced by a fixed-size
     * Arrays.asList list that must not be resized.
     */
    private List<String> bottomTitle = new ArrayList<>();
    /**
     * Chart page last passed to switchPages, 0 to 10; handed to the minute-K dialog.
     */
    private int page = 0;
    /**
     * Keeps the period strip's selection in step with the chart container, which is a FrameLayout
     * and not a pager, so selection has to be pushed through handlePageSelected.
     */
    private FragmentContainerHelper mFragmentContainerHelper;
    IndexDetailsTabAdapter kLineIndicatorAdapter;
    /**
     * Null until initRangeViewPager runs; setUserVisibleHint uses it to know whether the lower
     * tabs exist yet.
     */
    private PublicFragmentPageAdapter<BaseFragment> newPageAdapter;
    /**
     * Chart fragments are created lazily by switchPages the first time their page is chosen, added
     * once to fragment_container, and afterwards only hidden or shown, so each keeps its state
     * between switches.
     */
    private MinuteKFragment minuteKFragment;
    private FiveDayKFragment fiveDayKFragment;
    Fragment oneMinuteKFragment;
    Fragment fiveMinuteKFragment;
    Fragment fifteenMinuteKFragment;
    Fragment thirtyMinuteKFragment;
    Fragment sixtyMinuteKFragment;
    Fragment minute120KFragment;
    Fragment dayKFragment;
    /**
     * 周K线
     */
    Fragment weekKFragment;
    /**
     * 月K线
     */
    Fragment monthKFragment;
    /**
     * 待删除的自选股
     */
    private List<Symbol> deleteStocks = new ArrayList<>();
    /**
     * Watchlist manager created in initData with this fragment as its list callback;
     * getStockStatus creates one if it is still null.
     */
    private UserStockManager optionalStockPresenter;
    private StockGroupManager mOptionalGroupPresenter;
    /**
     * Quote repository created in initData; the quote, finance and bond requests all go through
     * it.
     */
    private MarketDataRepository2 mQuotationPresenter;
    /**
     * Indicator name taken from the activity in initView and passed on to the landscape chart.
     */
    private String indicatorName;
    /**
     * 自选默认分组
     */
    private List<Integer> defaultGroup = new ArrayList<>();
    /**
     * 股票代码
     */
    private String symbol;
    /**
     * 行情股票基本要素
     */
    private BaseStock baseStock;
    /**
     * 自选的详情，里面带行情数据
     */
    private Symbol quotationData;
    /**
     * stock detail info 用于显示和推送数据用。
     */
    private Symbol stockBean;
    /**
     * 是否添加自选
     */
    private boolean isAlreadyAdd;
    /**
     * The eight header fields that are reset to "--" together on a NaN price and resized together
     * in setStockInfo; assigned in initData.
     */
    private List<TextView> stockTexts;
    /**
     * 添加自选对话框
     */
    private OptionalGroupDialog optionalGroupDialog;
    /**
     * 重置自选对话框
     */
    private OptionalGroupDialog resetOptionalDialog;
    private StatusView statusView;
    /**
     * Created in initView and passed to the watchlist managers for their loading state; released
     * in onDestroyView.
     */
    private StatusViewManager statusViewManager;
    private StockIndexActivity stockIndexActivity;
    /**
     * Held so DialogUtils can get the previous instance back on the next call; the returned dialog
     * replaces it.
     */
    private Dialog selectMinuteKDialog;
    //webJS跳转K线
    private boolean isFromWeb = false;
    /**
     * Watchlist state when the quote first loaded, compared with the current isAlreadyAdd in
     * setStockEvent; it stays false when the group list had to be loaded first through loadGroups.
     */
    private boolean isOptional;
    /**
     * True while a long-pressed chart point is shown in the header; onQuoteListPush skips redraws
     * while it is set, and a null point passed to either dot setter clears it and redraws from
     * quotationData.
     */
    private boolean isLongPressKline = false;
    public StockTracker stockEvent;
    /**
     * Start of the screen's viewing time, reset in refStartTime and reported in seconds by
     * setStockEvent.
     */
    private long startTime;
    /**
     * Tab name whose time is being counted; while it is empty nothing is counted, so the first
     * switchTabTime call only starts the clock.
     */
    private String currentTab = "";
    /**
     * Whole seconds viewed per period tab name. Keys come from getTabName, so pages 5 to 10 share
     * one total under the minute tab's title.
     */
    private Map<String, Long> tabViewTimeMap = new HashMap<>();
    /**
     * Time the current tab started being counted; switchTabTime and refStartTime move it forward.
     */
    private long lastSwitchTime;

    /**
     * Builds the arguments for a new fragment. When the local stock database knows the symbol and
     * its market is an index, stock or block market, the database market id overwrites marketId on
     * the caller's own baseStock object before it is stored; otherwise marketId stays as passed
     * and no title is put.
     */
    public static StockIndexDetailsFragment create(String symbol,
                                                   BaseStock baseStock) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_SYMBOL, symbol);
        StockDigest digest = StockDbManager.getStockBySymbol(symbol);
        if (digest != null) {
            // Integer.parseInt throws NumberFormatException if the stored market is not a plain
            // integer.
            int market = Integer.parseInt(digest.getMarket());
            // 指数
            if (Stocks.isIndex(market)) {
                bundle.putString(BUNDLE_TITLE, "");
                baseStock.marketId = Integer.parseInt(digest.getMarket());
            }
            // 个股
            else if (Stocks.isStock(market)) {
                bundle.putString(BUNDLE_TITLE, "");
                baseStock.marketId = Integer.parseInt(digest.getMarket());
            }
            // 板块
            else if (Stocks.isBlockMarket(market)) {
                bundle.putString(BUNDLE_TITLE, "");
                baseStock.marketId = Integer.parseInt(digest.getMarket());
            }
        }

        bundle.putSerializable(BUNDLE_STOCK_INFO, baseStock);

        StockIndexDetailsFragment fragment = new StockIndexDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_index_detail;
    }

    /**
     * Order matters here: baseStock must be read before findView(), which checks its marketId for
     * the buy/sell buttons, and mFragmentContainerHelper must exist before initKLineIndicator()
     * attaches it. The cast makes StockIndexActivity the only host this fragment works in.
     */
    @Override
    protected void initView(StockDetailBaseBinding2 mbind) {
        stockIndexActivity = (StockIndexActivity) getActivity();
        baseStock = (BaseStock) getArguments().getSerializable(BUNDLE_STOCK_INFO);
        findView();
        initListener();
        symbol = getArguments().getString(BUNDLE_SYMBOL);
        isFromWeb = stockIndexActivity.isFromWeb();
        indicatorName = stockIndexActivity.getIndicatorName();
        mFragmentContainerHelper = new FragmentContainerHelper();
        initKLineIndicator();
        statusViewManager = new StatusViewManager(getContext(), stock_details_linear);
        // Posted so the AppBarLayout is laid out and its CoordinatorLayout behavior exists; a null
        // behavior is skipped, otherwise the drag callback returns true so the bar can always be
        // dragged by touch.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                if (behavior == null) return;
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });
        stockEvent = new StockTracker();

        // 去掉 AppBarLayout 的阴影
        appBarLayout.setOutlineProvider(null);
    }

    /**
     * Runs on first display: shows the chart period saved on the activity, selects its strip tab,
     * and then starts loading. Example: saved period 8 calls switchPages(8) and selects tab min(8,
     * 5) = 5, the minute tab.
     */
    @Override
    public void lazyload() {
        switchPages(stockIndexActivity.getPeriodPage());
        mFragmentContainerHelper.handlePageSelected(Math.min(stockIndexActivity.getPeriodPage(), 5), false);
        initData();
    }

    /**
     * Null until the first quote response arrives.
     */
    public Symbol getQuotationData() {
        return quotationData;
    }

    /**
     * Binds every view field from the binding root. baseStock must already be set, since the last
     * step reads its marketId to show or hide the buy and sell buttons.
     */
    private void findView() {
        View root = mbind.getRoot();
        view_mask = root.findViewById(R.id.view_mask);
        current_price_tv = root.findViewById(R.id.current_price_tv);
        range_tv = root.findViewById(R.id.range_tv);
        open_price_tv = root.findViewById(R.id.open_price_tv);
        yesterday_price_tv = root.findViewById(R.id.yesterday_price_tv);
        yesterday_price_tv_stock = root.findViewById(R.id.yesterday_price_tv_stock);
        high_price_tv = root.findViewById(R.id.high_price_tv);
        low_price_tv = root.findViewById(R.id.low_price_tv);
        transaction_num_tv = root.findViewById(R.id.transaction_num_tv);
        total_amount_tv = root.findViewById(R.id.total_amount_tv);
        magic_indicator = root.findViewById(R.id.magic_indicator);
        btn_index = root.findViewById(R.id.btn_index);
        fragment_container = root.findViewById(R.id.fragment_container);
        bottom_indicator = root.findViewById(R.id.bottom_indicator);
        viewpager = root.findViewById(R.id.viewpager);
        index_head_linear = root.findViewById(R.id.index_head_linear);
        viewpager_top_view = root.findViewById(R.id.viewpager_top_view);
        cutting_line_view = root.findViewById(R.id.cutting_line_view);
        stock_details_linear = root.findViewById(R.id.stock_details_linear);
        stock_info_head_layout = root.findViewById(R.id.stock_info_head_layout);
        limit_up_tv = root.findViewById(R.id.limit_up_tv);
        limit_down_tv = root.findViewById(R.id.limit_down_tv);
        price_earnings_tv = root.findViewById(R.id.price_earnings_tv);
        total_value_tv = root.findViewById(R.id.total_value_tv);
        circulation_value_tv = root.findViewById(R.id.circulation_value_tv);
        inner_disc_tv = root.findViewById(R.id.inner_disc_tv);
        outer_disc_tv = root.findViewById(R.id.outer_disc_tv);
        amount_ratio_tv = root.findViewById(R.id.amount_ratio_tv);
        wei_ratio_tv = root.findViewById(R.id.wei_ratio_tv);
        amplitude_tv = root.findViewById(R.id.amplitude_tv);
        turnover_tv = root.findViewById(R.id.turnover_tv);
        limit_up_title_tv = root.findViewById(R.id.limit_up_title_tv);
        limit_down_title_tv = root.findViewById(R.id.limit_down_title_tv);
        add_optional_img = root.findViewById(R.id.add_optional_img);
        add_optional_tv = root.findViewById(R.id.add_optional_tv);
        top_space = root.findViewById(R.id.top_space);
        index_details_linear = root.findViewById(R.id.index_details_linear);
        index_amount_ratio_tv = root.findViewById(R.id.index_amount_ratio_tv);
        index_wei_ratio_tv = root.findViewById(R.id.index_wei_ratio_tv);
        total_amount_title_tv = root.findViewById(R.id.total_amount_title_tv);
        index_amplitude_tv = root.findViewById(R.id.index_amplitude_tv);
        index_change_hands_tv = root.findViewById(R.id.index_change_hands_tv);
        buy_in_tv = root.findViewById(R.id.buy_in_tv);
        sell_out_tv = root.findViewById(R.id.sell_out_tv);
        add_optional_linear = root.findViewById(R.id.add_optional_linear);
        stock_index_root_relative = root.findViewById(R.id.stock_index_root_relative);
        more_relative = root.findViewById(R.id.more_relative);
        appBarLayout = root.findViewById(R.id.app_bar_detail);
        llMore = root.findViewById(R.id.ll_more);
        statusView = root.findViewById(R.id.statusView);
        stock_amount_layout = root.findViewById(R.id.stock_amount_layout);
        debt_amount_layout = root.findViewById(R.id.debt_amount_layout);
        conversion_value_tv = root.findViewById(R.id.conversion_value_tv);
        conversion_premium_tv = root.findViewById(R.id.conversion_premium_tv);
        conversion_price_tv = root.findViewById(R.id.conversion_price_tv);
        net_debt_value_tv = root.findViewById(R.id.net_debt_value_tv);

        // 开通交易权限的个股才显示买卖按钮
        if (FeaturePermissions.isFeatureOn(FeaturePermissions.FeatureKey.yxg_market_sale) && Stocks.isStock(baseStock.marketId)) {
            buy_in_tv.setVisibility(View.VISIBLE);
            sell_out_tv.setVisibility(View.VISIBLE);
        } else {
            buy_in_tv.setVisibility(View.GONE);
            sell_out_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Asks whichever of the minute or five-day chart is currently shown to fetch data for
     * stockBean; charts that are hidden or not created are skipped. switchPages in lazyload can
     * create the chart before the quote exists, so this runs again once stockBean is set.
     */
    public void setCheckLoadData() {
        if (minuteKFragment != null && !minuteKFragment.isHidden()) {
            minuteKFragment.isLoadData = true;
            minuteKFragment.beginRequestMinuteChartData(stockBean);
            minuteKFragment.setKind();
        }

        if (fiveDayKFragment != null && !fiveDayKFragment.isHidden()) {
            fiveDayKFragment.beginRequestFiveDayMinuteChartData(stockBean);
        }
    }

    /**
     * 订阅行情推送
     */
    private void initPush(BaseStock baseStock) {
        // Registers this fragment as push listener for baseStock; quote pushes arrive in
        // onQuoteListPush.
        PushSocketManager.getInstance().subscribeMark(baseStock, this);
    }

    /**
     * 获取可转债特有信息
     */
    private void getDebtInfo() {
        // Asks for bond-specific fields under the bond market id that Stocks.getDebtMarketId maps
        // from baseStock's market, and shows the first record; empty and error results leave the
        // bond fields unchanged.
        mQuotationPresenter.requestDebt(Stocks.getDebtMarketId(baseStock.marketId), baseStock.code,
                new ListLoadCallback<DebtBean>() {
                    @Override
                    public void onUpdateDataList(List<DebtBean> data, int type, String msg) {
                        if (data != null && data.size() > 0) {
                            DebtBean debtBean = data.get(0);
                            if (!CollectionUtils.isEmpty(debtBean)) {
                                setDebtDetails(debtBean);
                            }
                        }
                    }

                    @Override
                    public void onUpdateEmptyList(String msg) {
                    }

                    @Override
                    public void onUpdateError(int code, String msg) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // statusViewManager is created in initView, so this assumes initView ran for this view.
        statusViewManager.onDestroy();
    }

    /**
     * Stops push delivery to this fragment; subscribeStock restarts it with baseStock from the
     * arguments, so it does not need a loaded quote.
     */
    public void unSubscribeStock() {
        PushSocketManager.getInstance().unsubscribe(this);
    }

    public void subscribeStock() {
        PushSocketManager.getInstance().subscribeMark(baseStock, this);
    }

    /**
     * 分时图点
     */
    public void setMinuteDotData(MinuteBean minuteBean) {
        // A null point means the long press ended: clear the flag and redraw the header from
        // quotationData.
        if (minuteBean == null) {
            isLongPressKline = false;
            setStockInfo();
            return;
        } else {
            isLongPressKline = true;
        }
        // Change and percent are taken against the previous close: current 10.5 and last close
        // 10.0 give change 0.5 and 0.5 / 10.0 * 100 = 5%, shown with a leading + since it is
        // positive. A last close of zero or below gives 0% instead of dividing by it.
        if (!CollectionUtils.isEmpty(minuteBean.getCurrent()) && !CollectionUtils.isEmpty(minuteBean.getLast_close())) {
            float currentclose = minuteBean.getCurrent() - minuteBean.getLast_close();
            float Percent;
            if (minuteBean.getLast_close() > 0) {
                Percent = currentclose / minuteBean.getLast_close() * 100;
            } else {
                Percent = 0.0f;
            }
            if (Percent > 0) {
                range_tv.setText(QuoteUtils.getWithSign(currentclose, getDec()) + " +" + DataHandleUtils.formatTwo(String.valueOf(Percent)) + "%");
            } else {
                range_tv.setText(QuoteUtils.getWithSign(currentclose, getDec()) + " " + DataHandleUtils.formatTwo(String.valueOf(Percent)) + "%");
            }

            DataHandleUtils.setDayChangePercentColor(range_tv, Percent);

        }
        if (!CollectionUtils.isEmpty(minuteBean.getCurrent())) {
            current_price_tv.setText(QuoteUtils.getPrice(minuteBean.getCurrent(), getDec()));
            if (!CollectionUtils.isEmpty(minuteBean.getLast_close())) {
                DataHandleUtils.setPriceColor(current_price_tv, minuteBean.getCurrent(), minuteBean.getLast_close());
            }
        }
        // Unit labels for large numbers come from a string array resource and are handed to the
        // QuoteUtils formatters.
        String[] units = AppContextHolder.getContext().getResources().getStringArray(R.array.number_unit);

        // 成交额
        if (!CollectionUtils.isEmpty(minuteBean.getBalance())) {
            total_amount_tv.setText(QuoteUtils.getAmount(Double.parseDouble(minuteBean.getBalance()), getDec(), false, units));
        }
        // 成交股数
        if (!CollectionUtils.isEmpty(minuteBean.getVolume())) {
            transaction_num_tv.setText(QuoteUtils.getVolume(Double.parseDouble(minuteBean.getVolume()), getDec(), false, units));
        }
        // 换手率
        if (minuteBean.tradeRateFloat > 0) {
            String hslPercent = QuoteUtils.getHslPercent(minuteBean.tradeRateFloat, 3);

            if (!CollectionUtils.isEmpty(hslPercent)) {
                index_change_hands_tv.setText(hslPercent);
            }
        }
    }

    public String getIndicatorName() {
        return indicatorName;
    }

    /**
     * K线点
     */
    public void setKLineDotData(KlineBean kLineBean, KlineBean lastKLineBean) {
        // As in setMinuteDotData, a null bar ends the long-press display and restores the live
        // header.
        if (kLineBean == null) {
            isLongPressKline = false;
            setStockInfo();
            return;
        } else {
            isLongPressKline = true;
        }

        String[] units = AppContextHolder.getContext().getResources().getStringArray(R.array.number_unit);
        // Both closes stay 0 unless the previous bar and both close strings exist; the price
        // colors below are then judged against 0.
        float lastClosePrice = 0f;
        float closePrice = 0f;
        if (lastKLineBean != null
                && !CollectionUtils.isEmpty(kLineBean.getClose())
                && !CollectionUtils.isEmpty(lastKLineBean.getClose())) {
            closePrice = Float.valueOf(kLineBean.getClose());
            lastClosePrice = Float.valueOf(lastKLineBean.getClose());
        }
        //成交额
        if (!CollectionUtils.isEmpty(kLineBean.getBalance())) {
            total_amount_tv.setText(QuoteUtils.getAmount(Double.parseDouble(kLineBean.getBalance()), getDec(), false, units));
        }
        //成交量
        if (!CollectionUtils.isEmpty(kLineBean.getVolume())) {
            // Volume goes through getVolume(…, 100) before formatting, as the header does in
            // setStockInfo, whereas setMinuteDotData formats the raw minute volume.
            transaction_num_tv.setText(QuoteUtils.getVolume(QuoteUtils.getVolume(Double.parseDouble(kLineBean.getVolume()), 100), getDec(), false, units));
        }
        // 最高
        if (!CollectionUtils.isEmpty(kLineBean.getHigh())) {
            high_price_tv.setText(QuoteUtils.getPrice(kLineBean.highFloat, getDec()));
            DataHandleUtils.setPriceColor(high_price_tv, kLineBean.highFloat, lastClosePrice);
        }
        // 开盘
        if (!CollectionUtils.isEmpty(kLineBean.getOpen())) {
            open_price_tv.setText(QuoteUtils.getPrice(kLineBean.openFloat, getDec()));
            DataHandleUtils.setPriceColor(open_price_tv, kLineBean.openFloat, lastClosePrice);

        }
        // 最低
        if (!CollectionUtils.isEmpty(kLineBean.getLow())) {
            low_price_tv.setText(QuoteUtils.getPrice(kLineBean.lowFloat, getDec()));
            DataHandleUtils.setPriceColor(low_price_tv, kLineBean.lowFloat, lastClosePrice);
        }
        // 当前价格
        if (!CollectionUtils.isEmpty(kLineBean.getClose())) {
            // A close of exactly 0 is shown as "--" instead of a price.
            current_price_tv.setText(kLineBean.closeFloat == 0 ? "--" : QuoteUtils.getPrice(kLineBean.closeFloat, getDec()));
            DataHandleUtils.setPriceColor(current_price_tv, closePrice, lastClosePrice);
        }
        if (!CollectionUtils.isEmpty(lastKLineBean) &&
                (!CollectionUtils.isEmpty(kLineBean.getClose())
                        && !CollectionUtils.isEmpty(lastKLineBean.getClose()))
        ) {
            // Same formula as the minute point in double precision: close 21.0 against a previous
            // close of 20.0 gives change 1.0 and 1.0 / 20.0 * 100 = 5.0%.
            Double currentclose = Double.valueOf(kLineBean.getClose()) - Double.valueOf(lastKLineBean.getClose());
            Double Percent;
            if (Double.valueOf(lastKLineBean.getClose()) > 0) {
                Percent = currentclose / Double.valueOf(lastKLineBean.getClose()) * 100;
            } else {
                Percent = 0.0;
            }

            if (Percent > 0) {
                range_tv.setText(QuoteUtils.getWithSign(currentclose, getDec()) + " +" + DataHandleUtils.formatTwo(Percent.toString()) + "%");
            } else {
                range_tv.setText(QuoteUtils.getWithSign(currentclose, getDec()) + " " + DataHandleUtils.formatTwo(Percent.toString()) + "%");
            }

            DataHandleUtils.setDayChangePercentColor(range_tv, Percent);
        }
        // 换手率
        if (kLineBean.tradeRateFloat > 0) {
            String hslPercent = QuoteUtils.getHslPercent(kLineBean.tradeRateFloat, getDec());
            if (!CollectionUtils.isEmpty(hslPercent)) {
                index_change_hands_tv.setText(hslPercent);
            }
        }
    }

    private void initBottomLayout() {
        initRangeViewPager();
    }

    /**
     * Builds one lower page per title, chosen by market: stocks get news and notice pages with a
     * capital page last, funds and bonds get only news and notice pages, any other market gets
     * element-price pages. stockBean must be set before this runs. Titles and pages are later
     * trimmed together so positions stay aligned.
     */
    private void initRangeViewPager() {
        List<BaseFragment> fragments = new ArrayList<>();

        for (int i = 0; i < bottomTitle.size(); i++) {
            if (Stocks.isStock(stockBean.getMarketId())) {
                if (i == bottomTitle.size() - 1) {
                    fragments.add(StockCapitalFragment.create(symbol));
                } else {
                    fragments.add(StockNewsNoticeFragment.create(stockBean.getName(), stockBean.getCode(), symbol, bottomTitle.get(i), i));
                }
            } else if (Stocks.isFund(stockBean.getMarketId()) || Stocks.isDebt(stockBean.getMarketId())) {
                fragments.add(StockNewsNoticeFragment.create(stockBean.getName(), stockBean.getCode(), symbol, bottomTitle.get(i), i));
            } else {
                fragments.add(ElementPriceFragment.create(getBaseStock().code, getBaseStock().marketId, bottomTitle.get(i), i, baseStock.name));
            }
        }

        //没有开通资讯权限
        if ((Stocks.isStock(stockBean.getMarketId())
                || Stocks.isFund(stockBean.getMarketId())
                || Stocks.isDebt(stockBean.getMarketId()))
                && !FeaturePermissions.isFeatureOn(FeaturePermissions.FeatureKey.yxg_stock_news)) {
            bottomTitle.remove(0);
            fragments.remove(0);
        }

        // 个股  没有开通首席作战室权限
        if (Stocks.isStock(stockBean.getMarketId()) && !FeaturePermissions.isFeatureOn(FeaturePermissions.FeatureKey.yxg_fx_warroom)) {
            bottomTitle.remove(bottomTitle.size() - 1);
            fragments.remove(fragments.size() - 1);
        }

        // A new local navigator for the bottom strip; it does not touch the period strip's field
        // of the same name.
        CommonNavigator KLineCommonNavigatior = new CommonNavigator(ConfigManager.getContext());
        KLineCommonNavigatior.setAdjustMode(true);
        KLineCommonNavigatior.setAdapter(new BottomTabAdapter(viewpager, bottomTitle, stockBean));
        bottom_indicator.setNavigator(KLineCommonNavigatior);
        ViewPagerHelper.bind(bottom_indicator, viewpager);
        newPageAdapter = new PublicFragmentPageAdapter<>(getChildFragmentManager(), fragments, bottomTitle);
        viewpager.setAdapter(newPageAdapter);
        // The offscreen limit equals the tab count, so every lower page stays alive once created.
        viewpager.setOffscreenPageLimit(bottomTitle.size());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the chosen lower tab on the activity under this market kind; it is read
                // back below and in setUserVisibleHint.
                if (Stocks.isIndex(baseStock.marketId)) {
                    stockIndexActivity.setIndexNewPage(position);
                } else if (Stocks.isFund(baseStock.marketId)) {
                    stockIndexActivity.setFundNewPage(position);
                } else if (Stocks.isDebt(baseStock.marketId)) {
                    stockIndexActivity.setDebtNewPage(position);
                } else {
                    stockIndexActivity.setStockNewPage(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Restores the lower tab last stored for this market kind.
        if (Stocks.isIndex(baseStock.marketId)) {
            viewpager.setCurrentItem(stockIndexActivity.getIndexNewPage());
        } else if (Stocks.isFund(baseStock.marketId)) {
            viewpager.setCurrentItem(stockIndexActivity.getFundNewPage());
        } else if (Stocks.isDebt(baseStock.marketId)) {
            viewpager.setCurrentItem(stockIndexActivity.getDebtNewPage());
        } else {
            viewpager.setCurrentItem(stockIndexActivity.getStockNewPage());
        }
    }

    public String getSymbol() {
        return symbol;
    }

    public BaseStock getBaseStock() {
        return baseStock;
    }

    /**
     * Set up in initView before any data arrives; switchPages later refreshes the strip with
     * notifyDataSetChanged after kTitle changes.
     */
    private void initKLineIndicator() {
        //KLine tabs
        KLineCommonNavigatior = new CommonNavigator(ConfigManager.getContext());
        KLineCommonNavigatior.setAdjustMode(true);
        kLineIndicatorAdapter = new IndexDetailsTabAdapter(kTitle, this, mFragmentContainerHelper);
        KLineCommonNavigatior.setAdapter(kLineIndicatorAdapter);
        magic_indicator.setNavigator(KLineCommonNavigatior);
        mFragmentContainerHelper.attachMagicIndicator(magic_indicator);
    }

    /**
     * Shows chart page 0 to 10 (minute, five-day, day, week, month, then 1, 5, 15, 30, 60 and
     * 120-minute K) in one transaction: hide every chart created so far, create and add the chosen
     * one on first use, then show it. An unknown position hides all and shows none. Example: 7 on
     * first use adds FifteenMinuteKFragment; a later switch to 2 hides it and shows the day chart.
     */
    public void switchPages(int position) {
        page = position;
        initKTitle(position);
        kLineIndicatorAdapter.notifyDataSetChanged();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (position) {
            //分時
            case 0: {
                if (minuteKFragment == null) {
                    minuteKFragment = new MinuteKFragment();
                    transaction.add(R.id.fragment_container, minuteKFragment);
                }
                transaction.show(minuteKFragment);
                break;
            }
            //5日k
            case 1: {
                if (fiveDayKFragment == null) {
                    fiveDayKFragment = new FiveDayKFragment();
                    transaction.add(R.id.fragment_container, fiveDayKFragment);
                }
                transaction.show(fiveDayKFragment);
                break;
            }
            //日K
            case 2: {
                if (dayKFragment == null) {
                    dayKFragment = new DayKFragment();
                    transaction.add(R.id.fragment_container, dayKFragment);
                }
                transaction.show(dayKFragment);
                break;
            }
            //周K
            case 3: {
                if (weekKFragment == null) {
                    weekKFragment = new WeekKFragment();
                    transaction.add(R.id.fragment_container, weekKFragment);
                }
                transaction.show(weekKFragment);
                break;
            }
            //月K
            case 4: {
                if (monthKFragment == null) {
                    monthKFragment = new MonthKFragment();
                    transaction.add(R.id.fragment_container, monthKFragment);
                }
                transaction.show(monthKFragment);
                break;
            }
            //1分k
            case 5: {
                if (oneMinuteKFragment == null) {
                    oneMinuteKFragment = new OneMinuteKFragment();
                    transaction.add(R.id.fragment_container, oneMinuteKFragment);
                }
                transaction.show(oneMinuteKFragment);
                break;
            }
            //5分k
            case 6: {
                if (fiveMinuteKFragment == null) {
                    fiveMinuteKFragment = new FiveMinuteKFragment();
                    transaction.add(R.id.fragment_container, fiveMinuteKFragment);
                }
                transaction.show(fiveMinuteKFragment);
                break;
            }
            //15分k
            case 7: {
                if (fifteenMinuteKFragment == null) {
                    fifteenMinuteKFragment = new FifteenMinuteKFragment();
                    transaction.add(R.id.fragment_container, fifteenMinuteKFragment);
                }
                transaction.show(fifteenMinuteKFragment);
                break;
            }
            //30分k
            case 8: {
                if (thirtyMinuteKFragment == null) {
                    thirtyMinuteKFragment = new ThirtyMinuteKFragment();
                    transaction.add(R.id.fragment_container, thirtyMinuteKFragment);
                }
                transaction.show(thirtyMinuteKFragment);
                break;
            }
            //60分k
            case 9: {
                if (sixtyMinuteKFragment == null) {
                    sixtyMinuteKFragment = new SixtyMinuteKFragment();
                    transaction.add(R.id.fragment_container, sixtyMinuteKFragment);
                }
                transaction.show(sixtyMinuteKFragment);
                break;
            }
            //120分k
            case 10: {
                if (minute120KFragment == null) {
                    minute120KFragment = new Minute120KFragment();
                    transaction.add(R.id.fragment_container, minute120KFragment);
                }
                transaction.show(minute120KFragment);
                break;
            }

            default:
                break;
        }
        // commit() applies the transaction later on the main thread and throws
        // IllegalStateException if the host state has already been saved.
        transaction.commit();
        stockIndexActivity.setCurrentPeriod(position);
        // Charges the elapsed time to the previous tab before timing the new one.
        switchTabTime(getTabName(position));
    }

    /**
     * Adds the whole seconds since lastSwitchTime to currentTab's total, then makes nextTab
     * current. Integer division drops fractions: 2.9 s adds 2. A missing total starts at the
     * interval, and a null map skips everything.
     */
    private void switchTabTime(String nextTab) {
        if (tabViewTimeMap == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (!currentTab.isEmpty()) {
            long intervalSeconds = (currentTime - lastSwitchTime) / 1000;
            Long currentDuration = tabViewTimeMap.get(currentTab);
            if (currentDuration != null) {
                tabViewTimeMap.put(currentTab, currentDuration + intervalSeconds);
            } else {
                tabViewTimeMap.put(currentTab, intervalSeconds);
            }
        }
        currentTab = nextTab;
        lastSwitchTime = currentTime;
    }

    /**
     * Pages past the end of kTitle map to its last entry, so pages 5 to 10 all return kTitle[5];
     * an empty array returns an empty name.
     */
    public String getTabName(int pageNum) {
        if (CollectionUtils.isEmpty(kTitle)) {
            return "";
        }
        if (pageNum >= kTitle.length) {
            return kTitle[kTitle.length - 1];
        }
        return kTitle[pageNum];
    }


    /**
     * 初始化K线咔框标题
     */
    void initKTitle(int position) {
        // Only slot 5, the minute tab title, is written, chosen by position.
        switch (position) {
            case 5:
                kTitle[5] = "";
                break;
            case 6:
                kTitle[5] = "";
                break;
            case 7:
                kTitle[5] = "";
                break;
            case 8:
                kTitle[5] = "";
                break;
            case 9:
                kTitle[5] = "";
                break;
            case 10:
                kTitle[5] = "";
                break;
            default:
                kTitle[5] = "";
                break;
        }
    }

    /**
     * Hides every chart created so far; null ones were never added to the transaction and are
     * skipped.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (minuteKFragment != null) {
            transaction.hide(minuteKFragment);
        }
        if (fiveDayKFragment != null) {
            transaction.hide(fiveDayKFragment);
        }
        if (dayKFragment != null) {
            transaction.hide(dayKFragment);
        }
        if (weekKFragment != null) {
            transaction.hide(weekKFragment);
        }
        if (monthKFragment != null) {
            transaction.hide(monthKFragment);
        }
        if (oneMinuteKFragment != null) {
            transaction.hide(oneMinuteKFragment);
        }
        if (fiveMinuteKFragment != null) {
            transaction.hide(fiveMinuteKFragment);
        }
        if (fifteenMinuteKFragment != null) {
            transaction.hide(fifteenMinuteKFragment);
        }
        if (thirtyMinuteKFragment != null) {
            transaction.hide(thirtyMinuteKFragment);
        }
        if (sixtyMinuteKFragment != null) {
            transaction.hide(sixtyMinuteKFragment);
        }
        if (minute120KFragment != null) {
            transaction.hide(minute120KFragment);
        }
    }

    /**
     * Every listed view routes its clicks to onClick, which tells them apart by view id.
     */
    public void initListener() {
        setOnClick(stock_info_head_layout);
        setOnClick(stock_details_linear);
        setOnClick(index_details_linear);
        setOnClick(add_optional_linear);
        setOnClick(btn_index);
        setOnClick(top_space);
        setOnClick(buy_in_tv);
        setOnClick(sell_out_tv);
        setOnClick(more_relative);
        setOnClick(llMore);
    }


    public <E extends View> void setOnClick(E view) {
        view.setOnClickListener(this);
    }

    /**
     * Creates the repository first because getQuotation uses it, then the watchlist managers and
     * the header view list used by later callbacks and setStockInfo, and records this symbol as
     * current in the shared watchlist helper.
     */
    public void initData() {
        mQuotationPresenter = new MarketDataRepository2(this);
        getQuotation();
        optionalStockPresenter = new UserStockManager(getActivity(), this, null);
        mOptionalGroupPresenter = new StockGroupManager(getActivity(), null);
        stockTexts = Arrays.asList(current_price_tv, range_tv, open_price_tv, yesterday_price_tv, high_price_tv, low_price_tv, transaction_num_tv, total_amount_tv);
        OptionalStockListUtil.getInstance().currentSymbol = symbol;
    }

    /**
     * Observes the ids of the groups holding this stock, tied to this fragment's lifecycle. An
     * empty list means it is in no group: it leaves the shared list and the button shows
     * not-added. Otherwise the button shows added, and stockBean is appended to each matching
     * local group and to the all-stocks list while the helper reports the symbol as not yet added.
     */
    private void getStockStatus() {
        if (optionalStockPresenter == null) {
            optionalStockPresenter = new UserStockManager(getContext(), this, null);
        }
        LiveData<List<Integer>> stockStatus = optionalStockPresenter.loadStockStatus(baseStock.marketId, baseStock.symbol, this);
        stockStatus.observe(this, new Observer<List<Integer>>() {
            @Override
            public void onChanged(List<Integer> integers) {
                onGroupIdsChanged(integers);
            }

            private void onGroupIdsChanged(List<Integer> groupIds) {
                if (CollectionUtils.isEmpty(groupIds)) {
                    OptionalStockListUtil.getInstance().removeStockBySymbol(symbol);
                    setAddOptionalState(false);
                } else {
                    setAddOptionalState(true);
                    List<MyGroupsBean> myGroup = OptionalStockListUtil.getInstance().getList();
                    if (!CollectionUtils.isEmpty(myGroup)) {
                        for (int i = 0; i < myGroup.size(); i++) {
                            for (int i1 = 0; i1 < groupIds.size(); i1++) {
                                if (myGroup.get(i).getGroupId() == groupIds.get(i1)) {
                                    if (!OptionalStockListUtil.getInstance().isAlreadyAdd(symbol)) {
                                        myGroup.get(i).getStocks().add(stockBean);
                                        OptionalStockListUtil.getInstance().getAllStocks().add(stockBean);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests a quote for exactly one stock, baseStock's market and code; the result arrives in
     * mQuotationListener.
     */
    private void getQuotation() {
        //获取行情信息
        List<SimpleStock> stocks = new ArrayList<>();
        stocks.add(new SimpleStock(baseStock.marketId, baseStock.code));
        mQuotationPresenter.requestSymbolsWithInfo(stocks, mQuotationListener);
    }

    /**
     * Handles the quote: the first entry becomes quotationData and its copySymbol() result becomes
     * stockBean, pushes are subscribed, views are drawn on the main thread, and non-index markets
     * also fetch finance data. It then sets up watchlist state and, for bonds, requests the bond
     * fields. Nothing happens once the fragment is detached.
     */
    private final ListLoadCallback<Symbol> mQuotationListener = new ListLoadCallback<Symbol>() {
        @Override
        public void onUpdateDataList(List<Symbol> data, int type, String msg) {
            //头部股票信息
            if (getActivity() == null)
                return;
            // Only the first entry is used, since the request asked for a single symbol.
            quotationData = data.get(0);
            stockBean = quotationData.copySymbol();
            initPush(baseStock);
            initStockViews();
            stockIndexActivity.setStockNameByPosition(quotationData.name, quotationData.code, symbol);
            if (!Stocks.isIndex(baseStock.marketId)) {
                // Finance supplies total and circulating share capital and per-share assets;
                // combined with the quote price they give total market value, circulating value
                // and price-to-book, which are stored on stockBean and written to the views
                // through the main handler.
                mQuotationPresenter.requestFinance(new SimpleStock(StockIndexDetailsFragment.this.baseStock.marketId,
                        StockIndexDetailsFragment.this.baseStock.code), new ListLoadCallback<Finance>() {
                    @Override
                    public void onUpdateDataList(List<Finance> finances, int financeType, String financeMsg) {
                        if (finances != null && finances.size() > 0) {
                            Finance finance = finances.get(0);
                            //总市值
                            double marketValue = QuoteUtils.getMv(data.get(0).price, finance.allCapital);
                            String[] units = getResources().getStringArray(R.array.number_unit);
                            stockBean.setMarket_value(QuoteUtils.getAmount(marketValue, 2, false, units));

                            //流通市值
                            double circulationValue = QuoteUtils.getCmv(data.get(0).price, finance.circCapital);
                            stockBean.setCirculation_value(QuoteUtils.getAmount(circulationValue, 2, false, units));

                            //市净率
                            String PB = QuoteUtils.getPbString(data.get(0).price, finance.perPureAsset, 2);
                            stockBean.setPb(PB);
                            AppContextHolder.getMainHandler().post(() -> {
                                // P/E comes from the quote's own pe field on stockBean, not from
                                // the finance record.
                                price_earnings_tv.setText(QuoteUtils.getPePrice(stockBean.pe, 2));
                                if (!CollectionUtils.isEmpty(stockBean.getMarket_value())) {
                                    total_value_tv.setText(stockBean.getMarket_value());
                                }
                                if (!CollectionUtils.isEmpty(stockBean.getCirculation_value())) {
                                    circulation_value_tv.setText(stockBean.getCirculation_value());
                                }
                                if (!CollectionUtils.isEmpty(stockBean.getPb())) {
                                    turnover_tv.setText(stockBean.getPb().toString());
                                }
                            });
                        }
                    }

                    @Override
                    public void onUpdateEmptyList(String msg) {
                    }

                    @Override
                    public void onUpdateError(int code, String msg) {
                    }
                });
            }

            // When the shared group list is empty it is loaded first and answered in
            // getMyStockList; otherwise the added state is read straight from it and group
            // membership is observed.
            if (CollectionUtils.isEmpty(OptionalStockListUtil.getInstance().getList())) {
                optionalStockPresenter.loadGroups(true, StockIndexDetailsFragment.this);
            } else {
                // isOptional keeps the state at load time for setStockEvent.
                isAlreadyAdd = OptionalStockListUtil.getInstance().isAlreadyAdd(symbol);
                isOptional = isAlreadyAdd;
                setAddOptionalState(isAlreadyAdd);
                getStockStatus();
            }

            if (Stocks.isDebt(baseStock.marketId)) {
                getDebtInfo();
            }
        }

        @Override
        public void onUpdateEmptyList(String errorMsg) {
            ToastUtils.showToast("查询不到该股票行情");
        }

        @Override
        public void onUpdateError(int errCode, String errorMsg) {
            ToastUtils.showToast(errorMsg);
        }

        // Posted to the main thread. Fills bottomTitle by market before initBottomLayout builds
        // one page per title: five for stocks, two for indexes, three for funds, two for bonds;
        // other markets add none, so no lower pages appear. Stocks also get colored, enabled buy
        // and sell buttons, and funds and bonds hide the more row.
        private void initStockViews() {
            AppContextHolder.getMainHandler().post(() -> {
                //故再次调用，保持子fragment数据保持一致
                setCheckLoadData();
                if (Stocks.isStock(stockBean.getMarketId())) {
                    bottomTitle.add("");
                    bottomTitle.add("");
                    bottomTitle.add("");
                    bottomTitle.add("");
                    bottomTitle.add("");
                    buy_in_tv.setBackgroundColor(ConfigManager.getContext().getResources().getColor(R.color.color_ff2828));
                    sell_out_tv.setBackgroundColor(ConfigManager.getContext().getResources().getColor(R.color.find_blue_clor));
                    buy_in_tv.setEnabled(true);
                    sell_out_tv.setEnabled(true);
                } else if (Stocks.isIndex(stockBean.getMarketId())) {
                    // A fixed-size list; initRangeViewPager trims only for stock, fund and bond
                    // markets, so this list is never resized.
                    bottomTitle = Arrays.asList("", "");
                } else if (Stocks.isFund(stockBean.getMarketId())) {
                    bottomTitle.add("");
                    bottomTitle.add("");
                    bottomTitle.add("");
                    llMore.setVisibility(View.GONE);
                } else if (Stocks.isDebt(stockBean.getMarketId())) {
                    bottomTitle.add("");
                    bottomTitle.add("");
                    llMore.setVisibility(View.GONE);
                }
                setStockInfo();
                initBottomLayout();
            });
        }
    };
    /**
     * Decimal places used for all price formatting: the quote's own value, or 2 before any quote
     * has arrived.
     */
    public int getDec() {
        return quotationData == null ? 2 : quotationData.getDec();
    }
    /**
     * Restarts the view timer, then reselects the strip tab and reshows the chart period held by
     * the activity; repeating a switch creates nothing new, since existing charts are only shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        refStartTime();
        mFragmentContainerHelper.handlePageSelected(Math.min(stockIndexActivity.getPeriodPage(), 5), false);
        switchPages(stockIndexActivity.getPeriodPage());
    }

    @Override
    protected List<SimpleStock> getSubscribeStockList() {
        // Returns null until both baseStock and the quote-based stockBean exist, then a list with
        // this one stock.
        if (CollectionUtils.isEmpty(baseStock) || CollectionUtils.isEmpty(stockBean)) {
            return null;

        }
        List<SimpleStock> stockList = new ArrayList<>();
        stockList.add(new SimpleStock(baseStock.marketId, baseStock.code));
        return stockList;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //自选
            case R.id.add_optional_linear:
                // Already in the watchlist: offer edit or delete; otherwise choose groups to add
                // it to.
                if (isAlreadyAdd) {
                    showSetOptional();
                } else {
                    showChooseGroup(v);
                }
                break;
            //横屏K线
            case R.id.btn_index:
                toKlineLandscape(2);
                break;
            //买入
            case R.id.buy_in_tv:
                // Type 1 is buy and 2 is sell in clickBuyOrSell.
                clickBuyOrSell(stockBean, 1, v);
                break;
            //卖出
            case R.id.sell_out_tv:
                clickBuyOrSell(stockBean, 2, v);
                break;
            //收起大盘详情
            case R.id.index_details_linear:
                index_details_linear.setVisibility(View.GONE);
                break;
            //收起个股详情
            case R.id.stock_details_linear:
                stock_details_linear.setVisibility(View.GONE);
                break;
            //详情
            case R.id.more_relative:
            case R.id.stock_info_head_layout:
            case R.id.top_space:
                // The card opens only with quote data loaded and the app bar fully expanded (top
                // at 0); otherwise the click is still tracked and the method returns, so every
                // path tracks exactly once.
                if (quotationData == null || appBarLayout.getTop() != 0 || stockBean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Markets other than stock, fund or bond use the index card; each click toggles
                // the card between shown and hidden.
                if (!Stocks.isStock(getBaseStock().marketId)
                        && !Stocks.isFund(getBaseStock().marketId)
                        && !Stocks.isDebt(getBaseStock().marketId)) {
                    setIndexDetails();
                    showStockDetails(index_details_linear);
                } else {
                    setStockDetails();
                    showStockDetails(stock_details_linear);
                }
                break;
            //其他
            default: {
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void toKlineLandscape(int page) {
        KlineLandscapeActivity.start(getActivity(), page, indicatorName, stockIndexActivity.getStockList(), stockIndexActivity.getPosition(), false, stockIndexActivity.isFromWeb(), stockIndexActivity.getProviderHashCode());
    }

    /**
     * 确认买入或者卖出
     *
     * @param type 1买入，2卖出
     * @param view v
     */
    void clickBuyOrSell(Symbol t, int type, View view) {
        // With the trade flag set and a database record that has no market of its own and is
        // marked HSGT, the order screen opens directly. Every other case, including no trade flag
        // or no record, opens VendorChooseActivity with the type.
        if (baseStock == null) return;
        if (AccountCache.isTradeFlag()) {
            StockDigest digest = StockDbManager.getStockBySymbol(symbol);
            if (digest != null && !digest.isHasMarket() && digest.isHSGT()) {
                TradeBaseActivity.start(getActivity(), baseStock, type == 1 ? "" : "", 0, TradeOrderActivity.class);
            } else {
                VendorChooseActivity.start(getActivity(), type, baseStock, symbol);
            }
        } else {
            VendorChooseActivity.start(getActivity(), type, baseStock, symbol);
        }
    }

    /**
     * Shows a two-choice dialog. onStart loads group names for this symbol and opens the reset
     * dialog, whose choice is saved with isRemoveMode true; onFinish asks for confirmation and
     * removes stockBean through the watchlist manager.
     */
    private void showSetOptional() {
        if (stockBean == null) return;
        DialogUtils.showSetOptionalDialog(getActivity(), new StartStopCallback() {
            @Override
            public void onStart() {
                //展示自选设置对话框
                if (mOptionalGroupPresenter == null || CollectionUtils.isEmpty(symbol)) {
                    return;
                }
                mOptionalGroupPresenter.loadGroupNames(symbol, statusViewManager, getActivity(), new StockGroupManager.GroupNamesCallback() {
                    @Override
                    public void onGroupNamesLoaded(List<MyGroupsBean> groups) {

                        if (CollectionUtils.isEmpty(groups)) {
                            return;
                        }
                        // The reset dialog is built once and reused; its groups and listener are
                        // set again on every show.
                        if (resetOptionalDialog == null) {
                            resetOptionalDialog = new OptionalGroupDialog(getActivity(), false);
                        }

                        resetOptionalDialog.show();
                        resetOptionalDialog.updateGroups(groups, stockBean);
                        resetOptionalDialog.setOnGroupsChosenListener(new OptionalGroupDialog.OnGroupsChosenListener() {
                            @Override
                            public void onChosen(List<Integer> groupIds, Symbol chosenStock) {
                                addStockToGroup(groupIds, chosenStock, true);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFinish() {
                //删除自选
                DialogUtils.showSimpleDialog(getContext(), getActivity().getString(R.string.delete_stock_group), new TwoStateCallback() {
                    @Override
                    public void onOpen() {
                        //删除自选流程
                        if (!CollectionUtils.isEmpty(stockBean)) {
                            // deleteStocks is shared, so it is cleared first and only this stock
                            // is removed.
                            deleteStocks.clear();
                            deleteStocks.add(stockBean);
                            optionalStockPresenter.removeStocks(deleteStocks, null, statusViewManager, getActivity());
                        }
                    }

                    @Override
                    public void onClose() {
                    }
                });
            }
        });
    }

    //展示选择分组
    private void showChooseGroup(View v) {
        // With exactly one group the stock is saved straight into it without a dialog; with none
        // or several, the choice dialog lists the shared groups.
        if (stockBean == null) return;
        //自选分组只有一个时，直接提交服务端，不需要弹对话框
        if (!CollectionUtils.isEmpty(OptionalStockListUtil.getInstance().getList())
                && OptionalStockListUtil.getInstance().getList().size() == 1) {
            defaultGroup.clear();
            defaultGroup.add(OptionalStockListUtil.getInstance().getList().get(0).getGroupId());
            addStockToGroup(defaultGroup, stockBean, false);
            return;
        }
        if (optionalGroupDialog == null) {
            optionalGroupDialog = new OptionalGroupDialog(getContext(), true);
        }
        if (optionalGroupDialog != null) {
            optionalGroupDialog.show();
            optionalGroupDialog.updateGroups(OptionalStockListUtil.getInstance().getList(), stockBean);
            optionalGroupDialog.setOnGroupsChosenListener(new OptionalGroupDialog.OnGroupsChosenListener() {
                @Override
                public void onChosen(List<Integer> groupIds, Symbol chosenStock) {
                    addStockToGroup(groupIds, chosenStock, false);
                }
            });
        }

    }

    /**
     * 将指定股票添加到某些分组中
     *
     * @param groupIds 将要被添加进的分组Id集合
     * @param stock    将要被添加的股票
     */
    private void addStockToGroup(final List<Integer> groupIds, final Symbol stock,
                                 final boolean isRemoveMode) {
        // Saves the stock's group set. In remove mode an empty id list means the stock left every
        // group, so the button turns to not-added, while a non-empty list changes nothing here. In
        // add mode the saved stock joins the shared all-stocks list and the button shows added.
        // Nothing happens if the manager or the saved stock is null.
        if (optionalStockPresenter != null) {
            optionalStockPresenter.saveStock(stock, groupIds, statusViewManager, this, new UserStockManager.SaveStockCallback() {
                @Override
                public void onStockSaved(Symbol stock) {
                    //刷新UI
                    if (stock == null) return;
                    if (isRemoveMode) {
                        if (CollectionUtils.isEmpty(groupIds)) {
                            setAddOptionalState(false);
                            deleteStocks.clear();
                            deleteStocks.add(stock);
                        }
                    } else {
                        if (OptionalStockListUtil.getInstance().getAllStocks() != null) {
                            OptionalStockListUtil.getInstance().getAllStocks().add(stock);
                        }
                        setAddOptionalState(true);
                        ToastUtils.showToast("添加自选股成功");
                    }
                }
            });
        }

    }


    /**
     * 显示股票的详情卡框
     *
     * @param views 将要显示的详情卡框
     */
    private void showStockDetails(View... views) {
        // Toggles each view: GONE becomes VISIBLE, any other state becomes GONE.
        for (View view : views) {
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    //设置添加自选的状态
    private void setAddOptionalState(boolean isAlreadyAdd) {
        // Returns before touching the views or the flag when detached, so isAlreadyAdd keeps its
        // old value then.
        if (getActivity() == null) return;
        if (isAlreadyAdd) {
            add_optional_tv.setText("");
            add_optional_img.setImageResource(R.mipmap.stock_img_set);
            add_optional_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_red));
        } else {
            add_optional_tv.setText("");
            add_optional_img.setImageResource(R.mipmap.stock_img_add);
            add_optional_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_title_text));
        }
        this.isAlreadyAdd = isAlreadyAdd;
    }

    public Symbol getStockInfo() {
        return stockBean;
    }

    //显示头部行情数据
    public void setStockInfo() {
        // Redraws the header from quotationData; skipped before the first quote or when detached.
        // A NaN price means no trade data: the eight header fields show "--" in grey and nothing
        // else is drawn. Every other field is written only when its formatted string is non-empty
        // and, for prices, not NaN.
        if (getContext() == null || quotationData == null) return;
        String[] units = getContext().getResources().getStringArray(R.array.number_unit);
        String currentClosePrice = QuoteUtils.getPrice(quotationData.price, getDec());
        String yesterdayPrice = QuoteUtils.getPrice(quotationData.lastClose, getDec());
        String dprice = QuoteUtils.getWithSign(quotationData.getChange(getContext()), getDec());
        String changPercent = String.valueOf(QuoteUtils.getChangPercent(quotationData.price, quotationData.lastClose) * 100);
        String openStr = QuoteUtils.getPrice(quotationData.open, getDec());
        String volumeStr = QuoteUtils.getVolume(QuoteUtils.getVolume(quotationData.volume, 100), getDec(), false, units);
        String highStr = QuoteUtils.getPrice(quotationData.high, getDec());
        String lowStr = QuoteUtils.getPrice(quotationData.low, getDec());

        if (!CollectionUtils.isEmpty(currentClosePrice) && Double.isNaN(quotationData.price)) {
            for (TextView mTextView : stockTexts) {
                mTextView.setText("--");
                mTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black6));
            }
            range_tv.setText("-- --");
            return;
        } else if (!CollectionUtils.isEmpty(currentClosePrice) && !Double.isNaN(quotationData.price)) {
            current_price_tv.setText(currentClosePrice);
            if (!Double.isNaN(quotationData.lastClose)) {
                DataHandleUtils.setPriceColor(current_price_tv, quotationData.price, quotationData.lastClose);
            }
        }

        if (!CollectionUtils.isEmpty(dprice) && !CollectionUtils.isEmpty(changPercent)) {

            // Positive percents get an explicit + before the number; zero and negative ones show
            // as formatted.
            if (Double.parseDouble(changPercent) > 0) {
                range_tv.setText(dprice + " +" + ValueUtil.formatPrice(changPercent) + "%");
            } else {
                range_tv.setText(dprice + " " + ValueUtil.formatPrice(changPercent) + "%");
            }

            DataHandleUtils.setTextColor(range_tv, Double.parseDouble(changPercent));
        }

        if (!CollectionUtils.isEmpty(openStr) && !Double.isNaN(quotationData.open)) {
            open_price_tv.setText(openStr);
            if (!Double.isNaN(quotationData.high)) {
                DataHandleUtils.setPriceColor(open_price_tv, quotationData.open, quotationData.lastClose);
            }
        }

        if (!CollectionUtils.isEmpty(highStr) && !Double.isNaN(quotationData.high)) {
            high_price_tv.setText(highStr);
            if (!CollectionUtils.isEmpty(yesterdayPrice) && !Double.isNaN(quotationData.high)) {
                DataHandleUtils.setPriceColor(high_price_tv, quotationData.high, quotationData.lastClose);
            }
        }

        if (!CollectionUtils.isEmpty(volumeStr)) {
            transaction_num_tv.setText(volumeStr);
        }

        if (!CollectionUtils.isEmpty(lowStr) && !Double.isNaN(quotationData.low)) {
            low_price_tv.setText(lowStr);
            if (!CollectionUtils.isEmpty(yesterdayPrice)) {
                // The low price color compares the formatted strings parsed back to floats, while
                // the other fields compare the raw doubles.
                DataHandleUtils.setPriceColor(low_price_tv, Float.parseFloat(lowStr), Float.parseFloat(yesterdayPrice));
            }
        }

        String hslPercent = QuoteUtils.getHslPercent(quotationData.tradeRate, getDec());
        if (!CollectionUtils.isEmpty(hslPercent)) {
            index_change_hands_tv.setText(hslPercent);
        }

        String amountStr = QuoteUtils.getAmount(quotationData.amount, getDec(), false, units);

        // Sizes are set on every redraw: 10sp for all header fields, then 23sp for the current
        // price, which must come after the loop or the loop would shrink it.
        for (TextView mTextView : stockTexts) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }

        current_price_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f);

        if (!CollectionUtils.isEmpty(amountStr)) {
            total_amount_tv.setText(amountStr);
        }
    }

    /**
     * When this page becomes visible in the host pager, reapplies the chart period and lower tab
     * held by the activity, so each symbol's page opens on the tabs last chosen on any page; the
     * null checks skip whatever is not built yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mFragmentContainerHelper != null) {
                mFragmentContainerHelper.handlePageSelected(Math.min(stockIndexActivity.getPeriodPage(), 5), false);
                switchPages(stockIndexActivity.getPeriodPage());
            }

            if (newPageAdapter != null) {
                if (Stocks.isIndex(baseStock.marketId)) {
                    viewpager.setCurrentItem(stockIndexActivity.getIndexNewPage());
                } else if (Stocks.isFund(baseStock.marketId)) {
                    viewpager.setCurrentItem(stockIndexActivity.getFundNewPage());
                } else if (Stocks.isDebt(baseStock.marketId)) {
                    viewpager.setCurrentItem(stockIndexActivity.getDebtNewPage());
                } else {
                    viewpager.setCurrentItem(stockIndexActivity.getStockNewPage());
                }
            }
        }
    }

    /**
     * 显示大盘的详情卡框数据
     */
    private void setIndexDetails() {
        // Index card: amplitude from high, low and last close, turnover, volume ratio, order ratio
        // from five-level buy and sell volumes, and the last close; empty strings leave a field
        // unchanged.
        if (quotationData == null) return;
        String amplitudeStr = QuoteUtils.getAmplitudeString(
                quotationData.high,
                quotationData.low,
                quotationData.lastClose,
                getDec());
        String hslPercent = QuoteUtils.getHslPercent(quotationData.tradeRate, getDec());
        String amountRatio = QuoteUtils.getPrice(quotationData.volumeRate, getDec());
        String wbPctString = QuoteUtils.getWbPctString(quotationData.getFiveBuyVolume(),
                quotationData.getFiveSellVolume(), getDec());

        if (!CollectionUtils.isEmpty(amplitudeStr)) {
            index_amplitude_tv.setText(amplitudeStr);
        }

        if (!CollectionUtils.isEmpty(hslPercent)) {
            index_change_hands_tv.setText(hslPercent);
        }

        if (!CollectionUtils.isEmpty(amountRatio)) {
            index_amount_ratio_tv.setText(amountRatio);
        }

        if (!CollectionUtils.isEmpty(wbPctString)) {
            index_wei_ratio_tv.setText(wbPctString);
        }

        String yesterdayPrice = QuoteUtils.getPrice(quotationData.lastClose, getDec());
        if (!CollectionUtils.isEmpty(yesterdayPrice)) {
            yesterday_price_tv.setText(yesterdayPrice);
        }
    }

    /**
     * 显示个股或者基金的详情卡框数据
     */
    public void setStockDetails() {
        // Stock, fund or bond card; bonds show the bond block in place of the share-value block.
        if (quotationData == null || getContext() == null) return;
        if (Stocks.isDebt(getBaseStock().marketId)) {
            debt_amount_layout.setVisibility(View.VISIBLE);
            stock_amount_layout.setVisibility(View.GONE);
        } else {
            debt_amount_layout.setVisibility(View.GONE);
            stock_amount_layout.setVisibility(View.VISIBLE);
        }
        String[] units = getContext().getResources().getStringArray(R.array.number_unit);
        String sToplimit = QuoteUtils.getPrice(quotationData.riseLimit, getDec());
        String sLowerlimit = QuoteUtils.getPrice(quotationData.fallLimit, getDec());

        String amountStockStr = QuoteUtils.getAmount(quotationData.amount, getDec(), false, units);
        // Inner and outer volumes pass through getVolume(…, 100) and are formatted as whole
        // amounts.
        double oYmin = QuoteUtils.getVolume(quotationData.buyVolume, 100);
        double oPmin = QuoteUtils.getVolume(quotationData.sellVolume, 100);
        String oYminStr = QuoteUtils.getAmountInt(oYmin, getDec(), false, units);
        String oPminStr = QuoteUtils.getAmountInt(oPmin, getDec(), false, units);
        String amountRatio = QuoteUtils.getPrice(quotationData.volumeRate, getDec());
        String wbPctString = QuoteUtils.getWbPctString(quotationData.getFiveBuyVolume(),
                quotationData.getFiveSellVolume(), getDec());
        String amplitudeStr = QuoteUtils.getAmplitudeString(
                quotationData.high,
                quotationData.low,
                quotationData.lastClose,
                getDec());

        if (!CollectionUtils.isEmpty(sToplimit)) {
            if (Double.isNaN(quotationData.riseLimit)) {
                limit_up_tv.setText("--");
            } else {
                limit_up_tv.setText(sToplimit);
            }

        }

        if (!CollectionUtils.isEmpty(sLowerlimit)) {
            if (Double.isNaN(quotationData.fallLimit)) {
                limit_down_tv.setText("--");
            } else {
                limit_down_tv.setText(sLowerlimit);
            }

        }

        // P/E is written without an emptiness check, unlike the other card fields.
        price_earnings_tv.setText(QuoteUtils.getPePrice(quotationData.pe, getDec()));

        String yesterdayPrice = QuoteUtils.getPrice(quotationData.lastClose, getDec());
        if (!CollectionUtils.isEmpty(yesterdayPrice)) {
            yesterday_price_tv_stock.setText(yesterdayPrice);
        }

        if (!CollectionUtils.isEmpty(oYminStr)) {
            inner_disc_tv.setText(oYminStr);
        }
        if (!CollectionUtils.isEmpty(oPminStr)) {
            outer_disc_tv.setText(oPminStr);
        }
        if (!CollectionUtils.isEmpty(amountRatio)) {
            amount_ratio_tv.setText(amountRatio);
        }
        if (!CollectionUtils.isEmpty(wbPctString)) {
            wei_ratio_tv.setText(wbPctString);
        }
        if (!CollectionUtils.isEmpty(amplitudeStr)) {
            amplitude_tv.setText(amplitudeStr);
        }
    }

    /**
     * 显示可转债的详情卡框数据
     */
    public void setDebtDetails(DebtBean debtBean) {
        // Each bond figure uses the quote's decimal places and falls back to "--" when formatting
        // yields an empty string.
        String ConversionValueStr = QuoteUtils.getPrice(debtBean.getConversionValue(), getDec());//转股价值
        String ConversionPremiumStr = QuoteUtils.getPrice(debtBean.getConversionPremium(), getDec());//转股溢价率
        String ConversionPriceStr = QuoteUtils.getPrice(debtBean.getConversionPrice(), getDec());//转股价
        String PureBondValStr = QuoteUtils.getPrice(debtBean.getPureBondVal(), getDec());//纯债价值
        if (CollectionUtils.isEmpty(ConversionValueStr)) ConversionValueStr = "--";
        if (CollectionUtils.isEmpty(ConversionPremiumStr)) ConversionPremiumStr = "--";
        if (CollectionUtils.isEmpty(ConversionPriceStr)) ConversionPriceStr = "--";
        if (CollectionUtils.isEmpty(PureBondValStr)) PureBondValStr = "--";

        conversion_value_tv.setText(ConversionValueStr);
        conversion_premium_tv.setText(ConversionPremiumStr);
        conversion_price_tv.setText(ConversionPriceStr);
        net_debt_value_tv.setText(PureBondValStr);
    }

    public void showSelectMinuteKDialog(boolean adjust) {
        // Maps the chosen tag Min1 to Min120 onto chart pages 5 to 10, selects strip tab 5 and
        // switches the chart. A tag outside these six leaves currentpage at 0, the minute chart.
        selectMinuteKDialog = DialogUtils.showSelectMinuteKLineDialog(getActivity(), selectMinuteKDialog, view_mask, page, adjust, new ItemClickCallback2() {
            @Override
            public void onItemClick(String tag, View view) {
                int currentpage = 0;
                switch (tag) {
                    case "Min1":
                        kTitle[5] = "";
                        currentpage = 5;
                        break;
                    case "Min5":
                        kTitle[5] = "";
                        currentpage = 6;
                        break;
                    case "Min15":
                        kTitle[5] = "";
                        currentpage = 7;
                        break;
                    case "Min30":
                        kTitle[5] = "";
                        currentpage = 8;
                        break;
                    case "Min60":
                        kTitle[5] = "";
                        currentpage = 9;
                        break;
                    case "Min120":
                        kTitle[5] = "";
                        currentpage = 10;
                        break;
                }

                // 设置忽略点击
                ViewClickTracker.getInstance().setIgnoreViewClick(view);

                mFragmentContainerHelper.handlePageSelected(5);
                switchPages(currentpage);
            }
        });
    }

    @Override
    public void onQuoteListPush(List<Symbol> data) {
        // Matches each pushed entry by code plus market suffix against symbol, ignoring case; the
        // first match is merged into quotationData and baseStock and the redraw is posted to the
        // main thread.
        if (CollectionUtils.isEmpty(symbol)) return;
        if (getContext() == null) return;
        for (Symbol info : data) {
            if (symbol.equalsIgnoreCase((info.code + Stocks.getMarkSuffix(info.market)))) {
                quotationData.copyPush(info);
                // From the first push on, stockBean and quotationData are the same object, so
                // writes to one show in the other.
                stockBean = quotationData;
                if (baseStock != null) {
                    baseStock.copyPush(info);
                }
                // 长按K线时不刷新推送数据
                AppContextHolder.getMainHandler().post(() -> {
                    if (isLongPressKline) {
                        return;
                    }
                    setStockInfo();
                    // Open detail cards are refreshed too; closed ones are filled again when next
                    // opened.
                    if (stock_details_linear.getVisibility() == View.VISIBLE) {
                        setStockDetails();
                    }
                    if (index_details_linear.getVisibility() == View.VISIBLE) {
                        setIndexDetails();
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onServerTimePush(String serverTime) {

    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {
    }

    @Override
    public void onTickListPush(List<TickPush> data) {
    }

    @Override
    public void getMyStockList(List<MyGroupsBean> list, boolean isFrom, int type) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        OptionalStockListUtil.getInstance().setList(list);
        isAlreadyAdd = OptionalStockListUtil.getInstance().isAlreadyAdd(symbol);
        setAddOptionalState(isAlreadyAdd);
    }

    @Override
    public void removeStock(List<Symbol> list) {
        // Drops this screen's symbol from the shared list whatever list is passed, then shows
        // not-added.
        OptionalStockListUtil.getInstance().removeStockBySymbol(getSymbol());
        setAddOptionalState(false);
        ToastUtils.showToast("删除自选股成功");
    }

    public void getStockList(List<Symbol> list, boolean isFrom, int type) {

    }

    public void addStock(Symbol obj) {

    }

    public void clearHistory() {
    }


    /**
     * Back closes an open detail card first, the index card before the stock card; true tells the
     * caller the press was handled.
     */
    public boolean interceptBackPressed() {
        if (index_details_linear.getVisibility() == View.VISIBLE) {
            index_details_linear.setVisibility(View.GONE);
            return true;
        } else if (stock_details_linear.getVisibility() == View.VISIBLE) {
            stock_details_linear.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Closes the current tab's timing interval, then sends one tracking event with the stock name,
     * collect state, seconds since startTime, per-tab seconds and the click data; skipped when
     * stockBean is empty.
     */
    public void setStockEvent(String click, String clickModule) {
        if (tabViewTimeMap != null && stockIndexActivity != null) {
            switchTabTime(getTabName(stockIndexActivity.getPeriodPage()));
        }
        if (stockEvent != null && !CollectionUtils.isEmpty(stockBean)) {
            String isCollect = "";
            // The collect value depends on the load-time state and the current one; a stock never
            // added keeps the initial value.
            if (isOptional && isAlreadyAdd) {
                isCollect = "";
            } else if (isOptional && !isAlreadyAdd) {
                isCollect = "";
            } else if (!isOptional && isAlreadyAdd) {
                isCollect = "";
            }
            stockEvent.trackStock(stockBean.getName(), 0, isCollect, "", (System.currentTimeMillis() - startTime) / 1000, tabViewTimeMap, click, clickModule);
        }
    }

    /**
     * Resets the screen timer and every per-tab total to 0, keeping the keys, then starts timing
     * the current period tab; since lastSwitchTime was just set, that call adds about 0 s to the
     * old tab.
     */
    public void refStartTime() {
        startTime = System.currentTimeMillis();
        lastSwitchTime = System.currentTimeMillis();
        if (tabViewTimeMap != null && stockIndexActivity != null) {
            for (Map.Entry<String, Long> entry : tabViewTimeMap.entrySet()) {
                entry.setValue(0L);
            }
            switchTabTime(getTabName(stockIndexActivity.getPeriodPage()));
        }
    }

    public Symbol getStockBean() {
        return stockBean;
    }

}
