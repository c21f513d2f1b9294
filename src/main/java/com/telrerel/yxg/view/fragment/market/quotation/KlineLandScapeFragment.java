/*
 * Shows one stock as a landscape chart page with a header of quote fields and up to eleven chart
 * child fragments, one per period page (0 intraday, 1 multi-day, 2 to 4 day/week/month, 5 to 10
 * minute candles), shown one at a time in container_frame. The host KlineLandscapeActivity holds
 * the state the page depends on: the current period page, the fold state, the stock list and the
 * per-market IndicatorList. lazyload requests the quote, and its callback subscribes to pushes,
 * then runs switchPeriod, builds the indicator menus and fills the header, in that order. Pushes
 * and long-press callbacks then rewrite the header, menu clicks toggle indicators and redraw the
 * visible child, and tab dwell times are tallied for setStockEvent.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.clicks.ClickFilter;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.callback.ItemClickCallback2;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.StringPairCallback;
import com.telrerel.yxg.callback.ThreeStateCallback;
import com.telrerel.yxg.databinding.KlineLandscapeBindingBase;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.MenuBean;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.module.bean.stock.MinuteBean;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.tracking.StockTracker;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.activities.market.KlineLandscapeActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.adapter.market.quotation.MenuAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.TitleNavigatorAdapter;
import com.telrerel.yxg.view.fragment.common.BaseQuoteBindFragment;
import com.telrerel.yxg.view.trade.widget.TradeTipDialog;
import com.telrerel.yxg.view.widget.kchart.indicatorlist.IndicatorList;
import com.telrerel.yxg.view.widget.kchart.permission.IndicatorPermissionManager;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 股票详情-横版K线
 */
@SensorsDataIgnoreTrackAppViewScreen
public class KlineLandScapeFragment extends BaseQuoteBindFragment<KlineLandscapeBindingBase> implements View.OnClickListener, PushListeners.Listener {
    /**
     * MMKV key for the guide overlay: showGuidePage writes it the first time a K-line page is
     * shown, and any non-empty stored value hides the guide from then on.
     */
    private static final String FLAG_FIRST_ZY = "FLAG_FIRST_ZY";
    /**
     * Argument key under which create parcels the StockDetailBean; initView reads it back, so a
     * fragment not built through create fails there on null arguments.
     */
    private static final String BUNDLE_STOCK_INFO = "BUNDLE_STOCK_INFO";
    /**
     * Page opened in WebActivity when the tips row ll_tips_use_pc is tapped.
     */
    private static final String LOOK_MORE_INDEX_URL = "http://front.example/portal/extension/pc/index.html";

    /**
     * Host activity, cast in initView; a different host would throw ClassCastException. The period
     * page, the fold state, the stock list and the indicator control are all read from it, so
     * sibling pages see the same values.
     */
    private KlineLandscapeActivity klineLandscapeActivity;
    /**
     * The view fields from here on are assigned by findView, called first in initView; none can be
     * used before that.
     */
    StatusView statusView;
    RelativeLayout root_linear;
    FrameLayout container_frame;
    MagicIndicator magic_indicator;

    FrameLayout close_frame;
    TextView stock_name_tv;
    TextView stock_code_tv;
    TextView current_price_tv;
    TextView range_tv;
    TextView current_time_tv;

    TextView high_price_tv;
    TextView open_price_tv;
    TextView low_price_tv;
    FrameLayout btn_to_vertical;
    LinearLayout qfq_linear;
    TextView fq_tv;
    LinearLayout ll_tips_use_pc;
    View view_mask;
    RecyclerView leftRecyclerView;
    RecyclerView rightRecyclerView;
    View container_right_choose;
    View viewGroup_stock_guide;
    ImageView btn_next_stock;
    ImageView btn_last_stock;
    TextView btn_know;
    View ll_right_container;
    // 分时+4日+日k+周k+月k+1分+5分+15分+30分+60分+120分
    private Fragment minuteKLandscapeFragment;
    private Fragment fiveDayKLandscapeFragment;
    private Fragment dayKLandscapeFragment;
    private Fragment weekKLandscapeFragment;
    private Fragment monthKLandscapeFragment;
    private Fragment oneMinuteKLandscapeFragment;
    private Fragment fiveMinuteKLandscapeFragment;
    private Fragment fifteenMinuteKLandscapeFragment;
    private Fragment thirtyMinuteKLandscapeFragment;
    private Fragment sixtyMinuteKLandscapeFragment;
    private Fragment minute120KLandscapeFragment;
    /**
     * Only the K-line children (pages 2 to 10) are added here; switchFq walks this list so each
     * one can react to an adjustment change.
     */
    private List<Fragment> kFragmentList = new ArrayList<>();
    /**
     * Period page to K-line child for pages 2 to 10. Pages 0 and 1 never get an entry, so get()
     * returns null for them; callers that draw indicators rely on the indicator lists being hidden
     * on those pages.
     */
    private ArrayMap<Integer, KLineHorizontalBaseFragment> childFragmentMap = new ArrayMap<>();
    /**
     * Shown only on pages 2 to 10, set by switchPeriod and joinLandscape.
     */
    View ll_fuquan_time_container;//全屏状态下，时间+复权容器

    /**
     * The left list holds the fixed built-in indicators, the right one the permission-managed
     * indicators; both send clicks to clickAdapterLogic.
     */
    private MenuAdapter indexNewRightChooseAdapter;
    private MenuAdapter indexNewLeftChooseAdapter;
    // tab
    private String[] kTitle = new String[]{"", "", "", "", "", ""};
    /**
     * Keeps the tab strip's selection in step; every call passes Math.min(page, 5) so minute pages
     * 5 to 10 all select tab 5.
     */
    private FragmentContainerHelper mFragmentContainerHelper;
    private TitleNavigatorAdapter kLineLandscapeIndicatorAdapter;

    // 左右展开控件
    RelativeLayout rl_fold;//展开控件
    ImageView iv_fold;//展开图标

    //是否展开，默认展开
    private boolean isUnFold = true;
    /**
     * True while a long-pressed candle or minute point is shown in the header; push updates then
     * skip setStockInfo so they don't overwrite it.
     */
    private boolean isLongPressKline = false;
    /**
     * Current adjustment tag, passed to the permission checks in clickAdapterLogic and to the
     * control in switchPeriod.
     */
    private String fq = "";//复权;
    /**
     * Built from the first quote in mQuotationListener; used for the push subscription,
     * re-subscribed in onResume and updated with copyPush on each matching push.
     */
    private BaseStock baseStock;//用来订阅使用。
    /**
     * Header fields written by setStockInfo and by both long-press handlers.
     */
    TextView tv_height, tv_low, tv_open, tv_traderate, tv_volume, tv_amount;//分时的几个指标
    RelativeLayout rl_tips_use_pc;
    LinearLayout right_container;
    /**
     * Created in initData; it receives the quote request and reports back through
     * mQuotationListener.
     */
    private MarketDataRepository2 mQuotationPresenter;

    /**
     * Compared case-insensitively in onQuoteListPush with each pushed item's code plus its market
     * suffix.
     */
    private String symbol;
    private StockDetailBean stockDetailBean;
    /**
     * Set from the first quote result and updated in place by copyPush on every matching push;
     * change, percent and colour references in setStockInfo are read from here.
     */
    private Symbol quotationData;//更新订阅股票数据
    /**
     * Points to quotationData after loading and after each push; null until the quote arrives,
     * which is what setUserVisibleHint and setStockEvent test.
     */
    private Symbol stockBean;//股票数据
    public StockTracker stockEvent;//股票神策相关
    private long startTime;//进入时间
    private boolean isShowCanBackBtn;
    /**
     * Indicator key to shown name for indicators used during this visit: filled on each accepted
     * click and in setStockEvent, cleared in onResume.
     */
    private ConcurrentHashMap<String, String> indexUse = new ConcurrentHashMap<>();  //记录log字段
    /**
     * Every entry added to both menus, used by setStockEvent to turn active indicator keys into
     * shown names.
     */
    private ArrayList<MenuBean> indexList = new ArrayList<>();
    /**
     * Tab being timed; nothing is added to tabViewTimeMap while it is empty.
     */
    private String currentTab = "";
    /**
     * Tab name to whole seconds spent on it, accumulated by switchTabTime, zeroed by refStartTime
     * and reported by setStockEvent.
     */
    private Map<String, Long> tabViewTimeMap = new HashMap<>();
    private long lastSwitchTime;
    /**
     * Kept so DialogUtils receives the previous dialog instance each time the minute picker is
     * opened again.
     */
    private Dialog selectMinuteKDialog;
    String clickName;

    /**
     * Factory that stores the bean as the argument initView expects.
     */
    public static KlineLandScapeFragment create(StockDetailBean stockDetailBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_STOCK_INFO, stockDetailBean);
        KlineLandScapeFragment fragment = new KlineLandScapeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kline_landscape;
    }


    /**
     * Order matters: findView must run before any view is touched, and the bean and activity are
     * read before the tab strip and lists are set up.
     */
    @Override
    protected void initView(KlineLandscapeBindingBase bind) {
        klineLandscapeActivity = (KlineLandscapeActivity)getActivity();
        findView();
        stockEvent = new StockTracker();
        // The period data and the quote request all rely on this bean's symbol, market and code.
        stockDetailBean = getArguments().getParcelable(BUNDLE_STOCK_INFO);
        symbol = stockDetailBean.symbol;
        isShowCanBackBtn = klineLandscapeActivity.isShowCanBackBtn();
        btn_to_vertical.setVisibility(isShowCanBackBtn ? View.VISIBLE : View.GONE);
        mFragmentContainerHelper = new FragmentContainerHelper();
        // With exactly one stock in the activity's list there is nothing to page to, so both
        // arrows are hidden.
        if (klineLandscapeActivity.getStockList().size() == 1) {
            btn_last_stock.setVisibility(View.GONE);
            btn_next_stock.setVisibility(View.GONE);
        }
        // Starts the control's adjustment tag at the same value as fq's initial value.
        getIndicatorControl().setCurrentTag("");
        initMagicIndicator();
        initRightTwoRecyclerView();
        initListener();
    }

    /**
     * Acts only once the activity is set and the quote has loaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (klineLandscapeActivity != null && getStockBean() != null) {
            if (isVisibleToUser) {
                // On becoming visible, the activity's period (which a sibling page may have
                // changed) is re-applied after 500 ms and the status view is switched to content
                // after 600 ms.
                AppContextHolder.getHandler().postDelayed(refreshPeriodRunnable, 500);
                AppContextHolder.getHandler().postDelayed(showSuccessRunnable, 600);
            } else {
                // Pending runnables are cancelled when the page is hidden, so a fast swipe does
                // not switch periods on a page that is no longer shown.
                AppContextHolder.getHandler().removeCallbacks(refreshPeriodRunnable);
                AppContextHolder.getHandler().removeCallbacks(showSuccessRunnable);
            }
            // The fold state is read from the activity because clickFoldBtn on another page may
            // have changed it.
            foldOrUnFoldRight(klineLandscapeActivity.isUnFold());
        }
    }

    /**
     * First-load entry: after a 500 ms delay it selects the tab and starts the quote request
     * through initData.
     */
    @Override
    public void lazyload() {
        AppContextHolder.getHandler().postDelayed(() -> {
            // The fragment may have been detached during the delay; then nothing is done.
            if (getContext() == null) {
                return;
            }
            // Page 8 (30-minute) selects tab Math.min(8, 5) = 5, the shared minute tab.
            mFragmentContainerHelper.handlePageSelected(Math.min(klineLandscapeActivity.getPeriodPage(), 5), false);
            initData();
        }, 500);
    }

    /**
     * Re-applies the activity's period page to the tab strip and the child fragments; posted from
     * setUserVisibleHint.
     */
    Runnable refreshPeriodRunnable = new Runnable() {
        @Override
        public void run() {
            mFragmentContainerHelper.handlePageSelected(Math.min(klineLandscapeActivity.getPeriodPage(), 5), false);
            switchPeriod(klineLandscapeActivity.getPeriodPage());
        }
    };

    /**
     * Posted from setUserVisibleHint to switch the status view to content.
     */
    Runnable showSuccessRunnable = new Runnable() {
        @Override
        public void run() {
            statusView.showSuccess();
        }
    };

    /**
     * Returns no list; this page subscribes its own stock with subscribeMark once the quote
     * arrives.
     */
    @Override
    protected List<SimpleStock> getSubscribeStockList() {
        return null;
    }

    @Override
    public void onServerTimePush(String serverTime) {

    }

    /**
     * Runs for each pushed quote batch; only the first item matching symbol is used.
     */
    @Override
    public void onQuoteListPush(List<Symbol> stockList) {
        // Nothing can match before a symbol is known.
        if (CollectionUtils.isEmpty(symbol)) {
            return;
        }
        for (Symbol stock : stockList) {
            // The pushed code gets its market suffix appended so it can be compared with symbol,
            // which carries one.
            String code = stock.code + Stocks.getMarkSuffix(stock.market);
            if (symbol.equalsIgnoreCase(code)) {
                // The push is merged into the loaded quote object, and stockBean is pointed at it
                // so header reads see the new values.
                quotationData.copyPush(stock);
                stockBean = quotationData;
                if (baseStock != null) {
                    baseStock.copyPush(stock);
                }
                // The header update is posted to the main handler so views are changed on its
                // thread, and it is skipped while a long press is showing a past value.
                AppContextHolder.getHandler().post(() -> {
                    if (!isLongPressKline) {//不是长按
                        setStockInfo(stockBean);
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onTickListPush(List<TickPush> tickList) {

    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    /**
     * Receives the quote request started in getQuotation.
     */
    private final ListLoadCallback<Symbol> mQuotationListener = new ListLoadCallback<Symbol>() {
        @Override
        public void onUpdateDataList(List<Symbol> stocks, int type, String message) {
            // Skips everything when the fragment is detached.
            if (getContext() == null) return;
            mbind.statusView.showSuccess();
            // Only the first result is used; the request asked for one stock.
            quotationData = stocks.get(0).copySymbol();
            stockBean = quotationData;
            baseStock = new BaseStock();
            baseStock.marketId = quotationData.market;
            baseStock.code = quotationData.code;
            baseStock.tradeCode = quotationData.tradeCode;
            // Subscribes pushes for this stock with this fragment as listener; onQuoteListPush is
            // then called with updates.
            PushSocketManager.getInstance().subscribeMark(baseStock, KlineLandScapeFragment.this);
            // Runs after 500 ms, with a detach check. switchPeriod comes first because initLogic's
            // joinLandscape draws on childFragmentMap.get(page), which switchFragment fills.
            AppContextHolder.getHandler().postDelayed(() -> {
                if (getContext() == null) return;
                switchPeriod(klineLandscapeActivity.getPeriodPage());
                initLogic();
                setStockInfo(stockBean);
                // Publishes the loaded quote on the subscribeKey channel for other listeners.
                if (stockBean != null) LiveBus.getInstance().getChannel("subscribeKey").setValue(stockBean);
            }, 500);
        }

        // No quote found: content is shown anyway and a toast says the stock's quote could not be
        // found.
        @Override
        public void onUpdateEmptyList(String message) {
            mbind.statusView.showSuccess();
            ToastUtils.showToast("查询不到该股票行情");
        }

        // Request failure shows the API error view and the message from the repository.
        @Override
        public void onUpdateError(int type, String msg) {
            mbind.statusView.showApiExceptionView();
            ToastUtils.showToast(msg);
        }
    };

    /**
     * Shows loading, creates the repository and requests the quote; called from lazyload.
     */
    public void initData() {
        mbind.statusView.showLoading();
        mQuotationPresenter = new MarketDataRepository2(this);
        getQuotation();
    }

    /**
     * Builds a one-item request from the bean's market and code; results arrive in
     * mQuotationListener.
     */
    private void getQuotation() {
        List<SimpleStock> symbolList = new ArrayList<>();
        symbolList.add(new SimpleStock(stockDetailBean.market, stockDetailBean.code));
        mQuotationPresenter.requestSymbolsWithInfo(symbolList, mQuotationListener);
    }

    /**
     * Looks up every view through the binding root; must run before anything uses these fields.
     */
    public void findView() {
        view_mask = mbind.getRoot().findViewById(R.id.view_mask);
        stock_name_tv = mbind.getRoot().findViewById(R.id.stock_name_tv);
        viewGroup_stock_guide = mbind.getRoot().findViewById(R.id.viewGroup_stock_guide);
        btn_know = mbind.getRoot().findViewById(R.id.btn_know);
        stock_code_tv = mbind.getRoot().findViewById(R.id.stock_code_tv);
        current_price_tv = mbind.getRoot().findViewById(R.id.current_price_tv);
        range_tv = mbind.getRoot().findViewById(R.id.range_tv);
        current_time_tv = mbind.getRoot().findViewById(R.id.current_time_tv);

        close_frame = mbind.getRoot().findViewById(R.id.close_frame);
        magic_indicator = mbind.getRoot().findViewById(R.id.magic_indicator);
        container_frame = mbind.getRoot().findViewById(R.id.container_frame);
        root_linear = mbind.getRoot().findViewById(R.id.root_linear);

        high_price_tv = mbind.getRoot().findViewById(R.id.high_price_tv);
        open_price_tv = mbind.getRoot().findViewById(R.id.open_price_tv);
        low_price_tv = mbind.getRoot().findViewById(R.id.low_price_tv);

        btn_to_vertical = mbind.getRoot().findViewById(R.id.btn_to_vertical);
        qfq_linear = mbind.getRoot().findViewById(R.id.qfq_linear);
        fq_tv = mbind.getRoot().findViewById(R.id.fq_tv);
        leftRecyclerView = mbind.getRoot().findViewById(R.id.leftRecyclerView);
        rightRecyclerView = mbind.getRoot().findViewById(R.id.rightRecyclerView);

        container_right_choose = mbind.getRoot().findViewById(R.id.container_right_choose);
        ll_right_container = mbind.getRoot().findViewById(R.id.ll_right_container);
        ll_fuquan_time_container = mbind.getRoot().findViewById(R.id.ll_fuquan_time_container);
        rl_fold = mbind.getRoot().findViewById(R.id.rl_fold);
        iv_fold = mbind.getRoot().findViewById(R.id.iv_fold);
        ll_tips_use_pc = mbind.getRoot().findViewById(R.id.ll_tips_use_pc);
        tv_height = mbind.getRoot().findViewById(R.id.tv_height);
        tv_low = mbind.getRoot().findViewById(R.id.tv_low);
        tv_open = mbind.getRoot().findViewById(R.id.tv_open);
        tv_traderate = mbind.getRoot().findViewById(R.id.tv_traderate);
        tv_volume = mbind.getRoot().findViewById(R.id.tv_volume);
        tv_amount = mbind.getRoot().findViewById(R.id.tv_amount);
        btn_last_stock = mbind.getRoot().findViewById(R.id.btn_last_stock);
        btn_next_stock = mbind.getRoot().findViewById(R.id.btn_next_stock);
        statusView = mbind.getRoot().findViewById(R.id.status_view);
        rl_tips_use_pc = mbind.getRoot().findViewById(R.id.rl_tips_use_pc);
        right_container = mbind.getRoot().findViewById(R.id.right_container);
    }

    /**
     * The control is obtained from the activity for this stock's market, and every indicator read
     * and write in this page goes through it.
     */
    public IndicatorList getIndicatorControl() {
        return klineLandscapeActivity.getIndicatorControl(stockDetailBean.market);
    }

    /**
     * Rewrites the title of tab 5 for the chosen period; pages 5 to 10 each have their own branch,
     * and every other page goes through the default branch, which also writes tab 5.
     */
    void initKTitle(int selectPeriod) {
        switch (selectPeriod) {
            case 5://1分
                kTitle[5] = "";
                break;
            case 6://5分
                kTitle[5] = "";
                break;
            case 7://15分
                kTitle[5] = "";
                break;
            case 8://30分
                kTitle[5] = "";
                break;
            case 9://60分
                kTitle[5] = "";
                break;
            case 10://120分
                kTitle[5] = "";
                break;
            default:
                kTitle[5] = "";
                break;
        }
    }

    /**
     * Both lists are vertical, and both route a click to clickAdapterLogic with the indicator key
     * and its shown name.
     */
    private void initRightTwoRecyclerView() {
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        indexNewRightChooseAdapter = new MenuAdapter(getActivity());
        indexNewLeftChooseAdapter = new MenuAdapter(getActivity());
        indexNewLeftChooseAdapter.setListener(new StringPairCallback() {
            @Override
            public void onStringPair(String clickName, String showName) {
                clickAdapterLogic(clickName, showName);
            }
        });
        indexNewRightChooseAdapter.setListener(new StringPairCallback() {
            @Override
            public void onStringPair(String indexName, String showName) {
                clickAdapterLogic(indexName, showName);
            }
        });
        leftRecyclerView.setAdapter(indexNewLeftChooseAdapter);
        rightRecyclerView.setAdapter(indexNewRightChooseAdapter);
    }

    /**
     * 周期转translateIndex
     *
     * @param selectPeriod
     * @return
     */
    private int period2Page(String selectPeriod) {
        // Maps a period code to its page: Day1 to 2, Day7 to 3, Day30 to 4, Min1 to 5, Min5 to 6,
        // Min15 to 7, Min30 to 8, Min60 to 9, Min120 to 10. An unknown code keeps the starting
        // value 2, so "Min15" gives 7 and "Week" gives 2.
        int translateIndex = 2;
        switch (selectPeriod) {
            case "Day1":
                translateIndex = 2;
                break;
            case "Day7":
                translateIndex = 3;
                break;
            case "Day30":
                translateIndex = 4;
                break;
            case "Min1":
                translateIndex = 5;
                break;
            case "Min5":
                translateIndex = 6;
                break;
            case "Min15":
                translateIndex = 7;
                break;
            case "Min30":
                translateIndex = 8;
                break;
            case "Min60":
                translateIndex = 9;
                break;
            case "Min120":
                translateIndex = 10;
                break;
        }
        return translateIndex;
    }

    /**
     * 点击指标时，如果当前周期不在指标周期内则跳转到他支持的周期
     *
     * @param indicator
     * @return
     */
    private int judgeClickedPeriod(String indicator) {
        // Indicators without a permission entry, or without a period list, stay on the current
        // page.
        if (!IndicatorPermissionManager.getInstance().hasEntry(indicator)) {
            return klineLandscapeActivity.getPeriodPage();
        }
        ZyIndicatorListEntity.ZyInPermBean zyInPermBean = IndicatorPermissionManager.getInstance().getPermissions().get(indicator);
        if (zyInPermBean == null || zyInPermBean.getParams() == null || zyInPermBean.getParams().getPeriods() == null) {
            return klineLandscapeActivity.getPeriodPage();
        }
        // If the current page's period code is in the list, the page is kept; otherwise the first
        // listed period wins, so periods ["Min5", "Day1"] give period2Page("Min5") = 6.
        List<String> periods = zyInPermBean.getParams().getPeriods();
        int isShowPeriod = klineLandscapeActivity.getPeriodPage();
        boolean isNeedUpdateCurrentPeriod = false;
        for (String period : periods) {
            if (period.equals(page2Period(isShowPeriod))) {
                isShowPeriod = period2Page(period);
                isNeedUpdateCurrentPeriod = true;
                break;
            }
        }
        return isNeedUpdateCurrentPeriod ? isShowPeriod : period2Page(periods.get(0));
    }

    /**
     * 指标点击逻辑
     *
     * @param indicator
     */
    public void clickAdapterLogic(String indicator, String showName) {
        // Handles a menu click in four steps: adjustment check, permission check, toggle, then
        // move to a supported period and redraw.
        if (getIndicatorControl() == null) return;
        this.clickName = indicator;
        //复权检查
        if (!IndicatorPermissionManager.getInstance().isFqAllowed(indicator, fq)
                && !IndicatorPermissionManager.getInstance().isBuiltin(indicator)
                && !IndicatorPermissionManager.getInstance().isSystemIndicator(indicator)) {
            // A third-party indicator that does not allow the current adjustment is refused with a
            // toast naming the adjustment it supports; built-in and system indicators skip this
            // check.
            ToastUtils.showToast("当前指标支持复权：" + IndicatorPermissionManager.getInstance().getFqLabel(indicator, fq));
            return;
        }
        // A permission-managed indicator that is not granted resets the selection to only the
        // first sub-indicator and asks the current child to show its permission UI instead of
        // toggling.
        if (IndicatorPermissionManager.getInstance().hasEntry(indicator) && !IndicatorPermissionManager.getInstance().isGranted(indicator)) {
            CopyOnWriteArrayList<String> indicatorsNew = new CopyOnWriteArrayList<>();
            indicatorsNew.add(getIndicatorControl().getFirstSubIndicator());
            getIndicatorControl().setIndicators(indicatorsNew);
            updateRightTwoAdapter(getIndicatorControl().getIndicators());
            // The lists are hidden on pages 0 and 1, so clicks only come from pages 2 to 10, which
            // have an entry in childFragmentMap.
            childFragmentMap.get(klineLandscapeActivity.getPeriodPage()).showPermissionUI(false);
            return;
        }
        // Toggles the indicator on the shared control with the current page's period code.
        getIndicatorControl().toggleIndicator(indicator, page2Period(klineLandscapeActivity.getPeriodPage()));//更新control
        if (indexUse == null) indexUse = new ConcurrentHashMap<>();
        indexUse.put(indicator, showName);
        // If the indicator does not support the current period, the page moves to the first
        // supported one, e.g. from page 9 to page 6 for periods ["Min5"], before the redraw below.
        if (klineLandscapeActivity.getPeriodPage() != judgeClickedPeriod(indicator)) {
            klineLandscapeActivity.setCurrentPeriod(judgeClickedPeriod(indicator));
            switchPeriod(klineLandscapeActivity.getPeriodPage());
        }
        // After any move, highlights are refreshed, the tab follows the page, and the now-current
        // child redraws with the updated list.
        updateRightTwoAdapter(getIndicatorControl().getIndicators());//更新adapter
        mFragmentContainerHelper.handlePageSelected(Math.min(klineLandscapeActivity.getPeriodPage(), 5), false);
        childFragmentMap.get(klineLandscapeActivity.getPeriodPage()).drawIndicator(getIndicatorControl().getIndicators());
    }

    /**
     * Re-filters the active indicators after an adjustment change and redraws the current child.
     */
    public void switchFq(String fq) {
        // Each K-line child is told to reload for the new adjustment; pages 0 and 1 are not in
        // kFragmentList.
        for (Fragment f : kFragmentList) {
            if (f instanceof KLineHorizontalBaseFragment) {
                ((KLineHorizontalBaseFragment) f).switchFq();
            }
        }
        CopyOnWriteArrayList<String> ls = new CopyOnWriteArrayList<>();
        // Main indicators stay when the adjustment allows them or they are built-in; a key that
        // passes both checks is added once for each.
        for (String key : getIndicatorControl().getMainIndicators()) {
            if (IndicatorPermissionManager.getInstance().isFqAllowed(key, fq)) {
                ls.add(key);
            }
            if (IndicatorPermissionManager.getInstance().isBuiltin(key)) {
                ls.add(key);
            }
        }
        // The sub-indicator slot is always filled: the first sub-indicator if allowed or system,
        // otherwise an empty entry, so the list still ends with a sub position.
        if (IndicatorPermissionManager.getInstance().isFqAllowed(getIndicatorControl().getFirstSubIndicator(), fq) || IndicatorPermissionManager.getInstance().isSystemIndicator(getIndicatorControl().getFirstSubIndicator())) {
            ls.add(getIndicatorControl().getFirstSubIndicator());
        } else {
            ls.add("");
        }
        getIndicatorControl().setIndicators(ls);
        updateRightTwoAdapter(getIndicatorControl().getIndicators());//更新adapter
        childFragmentMap.get(klineLandscapeActivity.getPeriodPage()).drawIndicator(getIndicatorControl().getIndicators());
    }

    /**
     * First K-line page ever shown displays the guide overlay and stores the flag, so later calls
     * hide it; btn_know also hides it.
     */
    void showGuidePage() {
        String su = MmkvStore.getInstance().decodeString(FLAG_FIRST_ZY, "");
        if (!CollectionUtils.isEmpty(su)) {
            viewGroup_stock_guide.setVisibility(View.GONE);
            return;
        }
        viewGroup_stock_guide.setVisibility(View.VISIBLE);
        MmkvStore.getInstance().encodeString(FLAG_FIRST_ZY, "true");

    }

    /**
     * Header for a long-pressed intraday point; null means the press ended, so the live quote is
     * restored.
     */
    public void setMinuteDotData(MinuteBean minuteBean) {
        if (minuteBean == null) {
            isLongPressKline = false;
            setStockInfo(stockBean);
        } else {
            isLongPressKline = true;
            if (!CollectionUtils.isEmpty(minuteBean.getCurrent()) && !CollectionUtils.isEmpty(minuteBean.getLast_close())) {
                // Change is current minus last close, and the percent is change / last close *
                // 100, left at 0 when last close is not positive. Current 10.5 and last close 10
                // give change 0.5 and range 5.0.
                float price = (minuteBean.getCurrent() - minuteBean.getLast_close());
                float range = 0.0f;
                if (minuteBean.getLast_close() > 0) range = (price / minuteBean.getLast_close()) * 100f;
                // Only a positive percent gets an explicit "+"; zero and negative values are
                // formatted as they are.
                if (range > 0) {//为了 + 号
                    range_tv.setText(QuoteUtils.getWithSign(price, getDec()) + " +" + DataHandleUtils.formatTwo(String.valueOf(range)) + "%");
                } else {
                    range_tv.setText(QuoteUtils.getWithSign(price, getDec()) + " " + DataHandleUtils.formatTwo(String.valueOf(range)) + "%");
                }
                DataHandleUtils.setDayChangePercentColor(range_tv, range);
            }
            if (!CollectionUtils.isEmpty(minuteBean.getCurrent())) {
                current_price_tv.setText(QuoteUtils.getPrice(minuteBean.getCurrent(), getDec()));
                if (!CollectionUtils.isEmpty(minuteBean.getLast_close())) {
                    DataHandleUtils.setPriceColor(current_price_tv, minuteBean.getCurrent(), minuteBean.getLast_close());
                }
            }

            //成交额
            String[] units = AppContextHolder.getContext().getResources().getStringArray(R.array.number_unit);
            // Balance and volume strings go through Double.parseDouble, so a non-numeric value
            // throws NumberFormatException.
            if (!CollectionUtils.isEmpty(minuteBean.getBalance()))
                tv_amount.setText(QuoteUtils.getAmount(Double.parseDouble(minuteBean.getBalance()), getDec(), false, units));

            //成交量
            if (!CollectionUtils.isEmpty(minuteBean.getVolume()))
                tv_volume.setText(QuoteUtils.getVolume(Double.parseDouble(minuteBean.getVolume()), getDec(), false, units));

            //换手率
            if (minuteBean.tradeRateFloat > 0) {
                // Turnover is shown only when positive and is formatted with 3 as the precision
                // argument.
                String tradeRate = QuoteUtils.getHslPercent(minuteBean.tradeRateFloat, 3);
                if (!CollectionUtils.isEmpty(tradeRate))
                    tv_traderate.setText(tradeRate);
            }
        }
    }


    /**
     * Null until the quote has loaded.
     */
    public Symbol getStockBean() {
        return stockBean;
    }

    public StockDetailBean getStockDetailBean() {
        return stockDetailBean;
    }

    /**
     * Header for a long-pressed candle, with the previous candle's close as reference; null candle
     * ends the press and restores the live quote.
     */
    public void setKLineDotData(KlineBean klineBean, KlineBean preKLineBean) {
        if (klineBean != null) {
            isLongPressKline = true;
            String[] units = AppContextHolder.getContext().getResources().getStringArray(R.array.number_unit);
            float current = 0.0f;
            float preClose = 0.0f;
            // Without a previous candle, current and preClose stay 0, so the high, open, low and
            // close colours are compared against 0.
            if (preKLineBean != null && !CollectionUtils.isEmpty(klineBean.getClose()) && !CollectionUtils.isEmpty(preKLineBean.getClose())) {
                current = Float.parseFloat(klineBean.getClose());
                preClose = Float.parseFloat(preKLineBean.getClose());
            }
            if (!CollectionUtils.isEmpty(klineBean.getBalance()))
                tv_amount.setText(QuoteUtils.getAmount(Double.parseDouble(klineBean.getBalance()), getDec(), false, units));
            // The parsed volume first goes through getVolume with 100L, and the result is then
            // formatted with units.
            if (!CollectionUtils.isEmpty(klineBean.getVolume()))
                tv_volume.setText(QuoteUtils.getVolume(QuoteUtils.getVolume(Double.parseDouble(klineBean.getVolume()), 100L), getDec(), false, units));
            if (!CollectionUtils.isEmpty(klineBean.getHigh())) {
                tv_height.setText(QuoteUtils.getPrice(klineBean.highFloat, getDec()));
                DataHandleUtils.setPriceColor(tv_height, klineBean.highFloat, preClose);
            }
            if (!CollectionUtils.isEmpty(klineBean.getOpen())) {
                tv_open.setText(QuoteUtils.getPrice(klineBean.openFloat, getDec()));
                DataHandleUtils.setPriceColor(tv_open, klineBean.openFloat, preClose);
            }
            if (!CollectionUtils.isEmpty(klineBean.getLow())) {
                tv_low.setText(QuoteUtils.getPrice(klineBean.lowFloat, getDec()));
                DataHandleUtils.setPriceColor(tv_low, klineBean.lowFloat, preClose);
            }
            if (!CollectionUtils.isEmpty(klineBean.getClose())) {
                current_price_tv.setText(QuoteUtils.getPrice(klineBean.closeFloat, getDec()));
                DataHandleUtils.setPriceColor(current_price_tv, current, preClose);
            }

            // Close 12 and previous close 10 give change 2 and changePercent 20.0, shown with "+";
            // a previous close of 0 leaves the percent at 0.
            if (!CollectionUtils.isEmpty(preKLineBean) && !CollectionUtils.isEmpty(klineBean.getClose()) && !CollectionUtils.isEmpty(preKLineBean.getClose())) {
                Double changeValue = Double.valueOf(klineBean.getClose()) - Double.valueOf(preKLineBean.getClose());
                Double changePercent = 0.0;
                if (Double.valueOf(preKLineBean.getClose()) > 0) {
                    changePercent = (changeValue / Double.valueOf(preKLineBean.getClose())) * 100;
                }
                //为了 + 号
                if (changePercent > 0) {
                    range_tv.setText(QuoteUtils.getWithSign(changeValue, getDec()) + " +" + DataHandleUtils.formatTwo(changePercent.toString()) + "%");
                } else {
                    range_tv.setText(QuoteUtils.getWithSign(changeValue, getDec()) + " " + DataHandleUtils.formatTwo(changePercent.toString()) + "%");
                }
                DataHandleUtils.setDayChangePercentColor(range_tv, changePercent);
            }

            // Turnover is shown only when positive, with the page's decimal count as precision.
            if (klineBean.tradeRateFloat > 0) {
                String tradeRate = QuoteUtils.getHslPercent(klineBean.tradeRateFloat, getDec());
                if (!CollectionUtils.isEmpty(tradeRate))
                    tv_traderate.setText(tradeRate);
            }
        } else {
            isLongPressKline = false;
            setStockInfo(stockBean);
        }
    }

    /**
     * 设置股票数据
     *
     * @param stockBean
     */
    private void setStockInfo(Symbol stockBean) {

        // Fills the header from a quote; skipped when detached or before any quote exists.
        if (getContext() == null) return;
        if (stockBean == null) return;
        // Change and percent come from quotationData, not the argument; a NaN percent, e.g. from a
        // zero last close, is shown as 0.00.
        String change = QuoteUtils.getWithSign(quotationData.getChange(getContext()), getDec());
        double changePercentTemp = QuoteUtils.getChangPercent(quotationData.price, quotationData.lastClose) * 100;
        String changePercent = String.valueOf(Double.isNaN(changePercentTemp) ? "0.00" : changePercentTemp);
        // The argument becomes the current stockBean, so later long-press exits restore it.
        this.stockBean = stockBean;

        if (!CollectionUtils.isEmpty(stockBean.getName())) stock_name_tv.setText(stockBean.getName());
        if (!CollectionUtils.isEmpty(stockBean.getSymbol())) stock_code_tv.setText(DataHandleUtils.getSymbol(stockBean.getSymbol()));
        // A current price of "0.0" shows "--" and gets no colour, since the colour step below is
        // skipped when the text is "--".
        if (!CollectionUtils.isEmpty(stockBean.getCurrent())) {
            if (stockBean.getCurrent().equals("0.0")) {
                current_price_tv.setText("--");
            } else {
                current_price_tv.setText(QuoteUtils.getPrice(stockBean.price, getDec()));
            }

            if (!CollectionUtils.isEmpty(stockBean.getPre_close()) && !(current_price_tv.getText().toString()).equals("--")) {
                DataHandleUtils.setPriceColor(current_price_tv, Float.parseFloat(stockBean.getCurrent()), Float.parseFloat(stockBean.getPre_close()));
            }
        }

        // Only a positive percent gets an explicit "+" before the formatted value, and the text
        // colour follows its sign.
        if (!CollectionUtils.isEmpty(change) && !CollectionUtils.isEmpty(changePercent)) {
            if (Double.parseDouble(changePercent) > 0) {
                String percent = change +  " +" + ValueUtil.formatPrice(changePercent) + "%";
                range_tv.setText(percent);
            } else {
                String percent = change + " " + ValueUtil.formatPrice(changePercent) + "%";
                range_tv.setText(percent);
            }
            DataHandleUtils.setTextColor(range_tv, Double.parseDouble(changePercent));
        }

        if (stockBean.time != null)
            current_time_tv.setText(DateTimeUtils.getLocalTime(stockBean.time, ""));

        if (!CollectionUtils.isEmpty(stockBean.getTradeRate())) tv_traderate.setText(stockBean.getTradeRate());

        // A volume string of "0" is shown as "--"; high and low values of "0.0" below get the same
        // treatment.
        if (!CollectionUtils.isEmpty(stockBean.getVolumeString())) {
            if (stockBean.getVolumeString().equals("0")) {
                tv_volume.setText("--");
            } else {
                tv_volume.setText(stockBean.getVolumeString());
            }
        }
        QuoteUtils.getPrice(quotationData.lastClose, getDec());
        if (!CollectionUtils.isEmpty(stockBean.getHighPrice())) {
            if (stockBean.getHighPrice().equals("0.0")) {
                tv_height.setText("--");
            } else {
                tv_height.setText(stockBean.getHighPrice());
            }

            // High, open and low are coloured against the last close from quotationData.
            DataHandleUtils.setPriceColor(tv_height, quotationData.high, quotationData.lastClose);
        }

        if (!CollectionUtils.isEmpty(stockBean.getOpenString())) {
            tv_open.setText(stockBean.getOpenString());
            DataHandleUtils.setPriceColor(tv_open, (float) quotationData.open, quotationData.lastClose);
        }
        if (!CollectionUtils.isEmpty(stockBean.getLowPrice())) {
            if (stockBean.getLowPrice().equals("0.0")) {
                tv_low.setText("--");
            } else {
                tv_low.setText(stockBean.getLowPrice());
            }

            DataHandleUtils.setPriceColor(tv_low, (float) quotationData.low, quotationData.lastClose);
        }
        if (!CollectionUtils.isEmpty(stockBean.getBalance())) {
            tv_amount.setText(stockBean.getBalance());
        }
    }

    /**
     * Uses the quote's decimal count once loaded and 2 before that; all price formatting here goes
     * through it.
     */
    public int getDec() {
        return quotationData == null ? 2 : quotationData.getDec();
    }

    /**
     * Pages 0 and 1 hide the indicator lists and return false; every other page shows them and
     * returns true.
     */
    private boolean isShowRightRecycler(int selectPeriod) {
        switch (selectPeriod) {
            case 0:
            case 1://分时和4日没有右边两次列表
                container_right_choose.setVisibility(View.GONE);
                return false;
            default:
                container_right_choose.setVisibility(View.VISIBLE);
                return true;
        }
    }

    /**
     * Runs once after the quote loads: builds both menus, then syncs the page with the activity
     * state.
     */
    private void initLogic() {
        addRecyclerItemNames(symbol);
        joinLandscape();
    }

    /**
     * Applies the activity's fold state, tab and indicator highlights; the indicators are drawn
     * only on pages 2 to 10.
     */
    private void joinLandscape() {
        //初始化将activity的数据同步给fragment
        foldOrUnFoldRight(klineLandscapeActivity.isUnFold());
        // Page 7 selects tab 5, page 3 selects tab 3.
        mFragmentContainerHelper.handlePageSelected(Math.min(klineLandscapeActivity.getPeriodPage(), 5), false);
        if (judgePeriodAndShowRecycler(klineLandscapeActivity.getPeriodPage())) {
            //更新列表字体颜色
            if (indexNewLeftChooseAdapter != null)
                indexNewLeftChooseAdapter.setLightIndicators(getIndicatorControl().getIndicators());
            if (indexNewRightChooseAdapter != null)
                indexNewRightChooseAdapter.setLightIndicators(getIndicatorControl().getIndicators());

            ll_fuquan_time_container.setVisibility(View.VISIBLE);
            // Relies on switchPeriod having already created this page's child, as done in the
            // quote callback.
            childFragmentMap.get(klineLandscapeActivity.getPeriodPage()).drawIndicator(getIndicatorControl().getIndicators());
        } else {
            ll_fuquan_time_container.setVisibility(View.GONE);
        }
    }

    /**
     * Same page split as isShowRightRecycler: pages 0 and 1 hide the lists and return false.
     */
    private boolean judgePeriodAndShowRecycler(int selectPeriod) {
        switch (selectPeriod) {
            case 0:
            case 1://分时和4日没有右边两次列表
                container_right_choose.setVisibility(View.GONE);
                return false;
            default:
                container_right_choose.setVisibility(View.VISIBLE);
                return true;
        }
    }

    /**
     * Fills the left list with fixed built-in entries and the right list with permission-managed
     * indicators available to this stock.
     */
    private void addRecyclerItemNames(String symbol) {
        ArrayList<MenuBean> indexNames = new ArrayList<>();
        indexNames.add(new MenuBean("", "KLINE_MA"));
        indexNames.add(new MenuBean("", ""));
        indexNames.add(new MenuBean("", ""));
        indexNames.add(new MenuBean("MACD", "MACD"));
        indexNames.add(new MenuBean("", ""));
        indexNames.add(new MenuBean("", ""));
        indexNames.add(new MenuBean("BOLL", "BOLL"));
        indexNames.add(new MenuBean("", ""));
        indexNewLeftChooseAdapter.addItems(indexNames);
        indexList.addAll(indexNames);
        // Symbol and market come from the stock database when the stock is found there, otherwise
        // from the loaded quote, which must exist by this point.
        StockDigest stockBySymbol = StockDbManager.getStockBySymbol(symbol);
        ArrayList<MenuBean> rightIndexNames = new ArrayList<>();
        // The right list follows HashMap key order, so its order is not fixed between runs.
        HashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions = IndicatorPermissionManager.getInstance().getPermissions();
        for (String key : permissions.keySet()) {
            ZyIndicatorListEntity.ZyInPermBean zyInPermBean = permissions.get(key);
            ZyIndicatorListEntity.ParamsBean params = zyInPermBean.getParams();
            // Entries without params are never listed.
            if (params == null) continue;
            String marketId = null;
            String symbolStr = null;
            // symbol here is the field value, the same one matched against pushes.
            if (stockBySymbol != null) {
                symbolStr = getSymbol();
                marketId = stockBySymbol.getMarket();
            }
            // Market is compared as text because item markets are Integers turned into strings
            // below.
            if (TextUtils.isEmpty(symbolStr)) symbolStr = stockBean.getSymbol();
            if (TextUtils.isEmpty(marketId)) marketId = stockBean.getMarketId() + "";
            if (TextUtils.isEmpty(symbolStr) || TextUtils.isEmpty(marketId)) continue;
            // A symbol list takes precedence: when present, only the listed symbols see the
            // indicator, and the market list is not consulted.
            if (params.getSymbols() != null) {
                //按股票做过滤权限
                for (String symbolString : params.getSymbols()) {
                    if (symbolStr.equals(symbolString)) {
                        rightIndexNames.add(new MenuBean(zyInPermBean.getItem_name(), zyInPermBean.getItem_code()));
                        break;
                    }
                }
            } else if (params.getMarkets() != null) {
                //按market做过滤权限
                for (Integer item_market : params.getMarkets()) {
                    // Market filter: the indicator is listed when the stock's market id equals one
                    // of its markets.
                    if (marketId.equals(String.valueOf(item_market))) {
                        rightIndexNames.add(new MenuBean(zyInPermBean.getItem_name(), zyInPermBean.getItem_code()));
                        break;
                    }
                }
            } else {
                // No symbol or market filter means the indicator is listed for every stock.
                rightIndexNames.add(new MenuBean(zyInPermBean.getItem_name(), zyInPermBean.getItem_code()));
            }
        }
        indexNewRightChooseAdapter.addItems(rightIndexNames);
        indexList.addAll(rightIndexNames);
        // With no permission-managed indicator for this stock, the tips row and the right
        // container are hidden.
        if (rightIndexNames.size() == 0) {
            rl_tips_use_pc.setVisibility(View.GONE);
            right_container.setVisibility(View.GONE);
        } else {
            rl_tips_use_pc.setVisibility(View.VISIBLE);
            right_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns "--" until the quote has loaded.
     */
    public String getDayVolume() {//成交量（带单位）
        if (stockBean == null) return "--";
        return stockBean.getVolumeString();
    }

    /**
     * Sets up the tab strip; adjust mode spreads the tabs across the width.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        kLineLandscapeIndicatorAdapter = new TitleNavigatorAdapter(kTitle);
        kLineLandscapeIndicatorAdapter.setListener(position -> {
            // Tab 5 opens the minute picker with the current page preselected instead of switching
            // directly; tabs 0 to 4 switch to the page with the same index.
            if (position == 5) {//分钟周期选择
                showSelectMinuteKDialog(false, klineLandscapeActivity.getPeriodPage());
            } else {
                mFragmentContainerHelper.handlePageSelected(position < 5 ? position : 5, false);
                switchPeriod(position);
            }
        });
        commonNavigator.setAdapter(kLineLandscapeIndicatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magic_indicator);
    }


    /**
     * Updates tab 5's title, hides every existing child and shows the one for the page, creating
     * and adding it on first use.
     */
    public void switchFragment(int selectPeriod) {
        initKTitle(selectPeriod);
        kLineLandscapeIndicatorAdapter.notifyDataSetChanged();//更新显示
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Hiding all children in the same transaction keeps only one child visible at a time.
        hideFragment(ft);
        switch (selectPeriod) {
            case 0://分时
                // Each child is created and added once; later visits only show it.
                if (minuteKLandscapeFragment == null) {
                    minuteKLandscapeFragment = new MinuteKLandscapeFragment();
                    ft.add(R.id.container_frame, minuteKLandscapeFragment);//添加
                }
                ft.show(minuteKLandscapeFragment);
                break;
            case 1://4日
                if (fiveDayKLandscapeFragment == null) {
                    fiveDayKLandscapeFragment = new FiveDayKLandscapeFragment();
                    ft.add(R.id.container_frame, fiveDayKLandscapeFragment);//添加
                }
                ft.show(fiveDayKLandscapeFragment);
                break;
            case 2://日k
                if (dayKLandscapeFragment == null) {
                    dayKLandscapeFragment = new DayKLandscapeFragment();
                    // K-line pages are also registered in kFragmentList and childFragmentMap so
                    // adjustment changes and indicator drawing reach them.
                    kFragmentList.add((DayKLandscapeFragment) dayKLandscapeFragment);
                    ft.add(R.id.container_frame, dayKLandscapeFragment);//添加
                    childFragmentMap.put(selectPeriod, (KLineHorizontalBaseFragment) dayKLandscapeFragment);
                }
                ft.show(dayKLandscapeFragment);

                break;
            case 3://周k
                if (weekKLandscapeFragment == null) {
                    weekKLandscapeFragment = new WeekKLandscapeFragment();
                    kFragmentList.add((WeekKLandscapeFragment) weekKLandscapeFragment);
                    ft.add(R.id.container_frame, weekKLandscapeFragment);//添加
                    childFragmentMap.put(selectPeriod, (KLineHorizontalBaseFragment) weekKLandscapeFragment);
                }
                ft.show(weekKLandscapeFragment);
                break;
            case 4://月k
                if (monthKLandscapeFragment == null) {
                    monthKLandscapeFragment = new MonthKLandscapeFragment();
                    kFragmentList.add((MonthKLandscapeFragment) monthKLandscapeFragment);
                    ft.add(R.id.container_frame, monthKLandscapeFragment);//添加
                    childFragmentMap.put(selectPeriod, (KLineHorizontalBaseFragment) monthKLandscapeFragment);
                }
                ft.show(monthKLandscapeFragment);
                break;
            case 5://1分
                if (oneMinuteKLandscapeFragment == null) {
                    oneMinuteKLandscapeFragment = new OneMinuteKLandscapeFragment();
                    kFragmentList.add((OneMinuteKLandscapeFragment) oneMinuteKLandscapeFragment);
                    ft.add(R.id.container_frame, oneMinuteKLandscapeFragment);//添加
                    childFragmentMap.put(selectPeriod, (KLineHorizontalBaseFragment) oneMinuteKLandscapeFragment);
                }
                ft.show(oneMinuteKLandscapeFragment);
                break;
            case 6://5分
                if (fiveMinuteKLandscapeFragment == null) {
                    fiveMinuteKLandscapeFragment = new FiveMinuteKLandscapeFragment();
                    kFragmentList.add((FiveMinuteKLandscapeFragment) fiveMinuteKLandscapeFragment);
                    ft.add(R.id.container_frame, fiveMinuteKLandscapeFragment);//添加
                    childFragmentMap.put(selectPeriod, (KLineHorizontalBaseFragment) fiveMinuteKLandscapeFragment);
                }
                ft.show(fiveMinuteKLandscapeFragment);
                break;
            case 7://15分
                if (fifteenMinuteKLandscapeFragment == null) {
                    fifteenMinuteKLandscapeFragment = new FifteenMinuteKLandscapeFragment();
                    kFragmentList.add((FifteenMinuteKLandscapeFragment) fifteenMinuteKLandscapeFragment);
                    ft.add(R.id.container_frame, fifteenMinuteKLandscapeFragment);//添加
                    childFragmentMap.put(selectPeriod, (KLineHorizontalBaseFragment) fifteenMinuteKLandscapeFragment);
                }
                ft.show(fifteenMinuteKLandscapeFragment);
                break;
            case 8://30分
                if (thirtyMinuteKLandscapeFragment == null) {
                    thirtyMinuteKLandscapeFragment = new ThirtyMinuteKLandscapeFragment();
                    kFragmentList.add((ThirtyMinuteKLandscapeFragment) thirtyMinuteKLandscapeFragment);
                    ft.add(R.id.container_frame, thirtyMinuteKLandscapeFragment);//添加
                    childFragmentMap.put(selectPeriod, (KLineHorizontalBaseFragment) thirtyMinuteKLandscapeFragment);
                }
                ft.show(thirtyMinuteKLandscapeFragment);
                break;
            case 9://60分
                if (sixtyMinuteKLandscapeFragment == null) {
                    sixtyMinuteKLandscapeFragment = new SixtyMinuteKLandscapeFragment();
                    kFragmentList.add((SixtyMinuteKLandscapeFragment) sixtyMinuteKLandscapeFragment);
                    ft.add(R.id.container_frame, sixtyMinuteKLandscapeFragment);//添加
                    childFragmentMap.put(selectPeriod, (KLineHorizontalBaseFragment) sixtyMinuteKLandscapeFragment);
                }
                ft.show(sixtyMinuteKLandscapeFragment);
                break;
            case 10://120分
                if (minute120KLandscapeFragment == null) {
                    minute120KLandscapeFragment = new Minute120KLandscapeFragment();
                    kFragmentList.add((Minute120KLandscapeFragment) minute120KLandscapeFragment);
                    ft.add(R.id.container_frame, minute120KLandscapeFragment);//添加
                    childFragmentMap.put(selectPeriod, (KLineHorizontalBaseFragment) minute120KLandscapeFragment);
                }
                ft.show(minute120KLandscapeFragment);
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets a switch that happens after state was saved proceed without
        // throwing, at the cost of that change not being restored.
        ft.commitAllowingStateLoss();
        // The guide overlay is only for K-line pages.
        if (selectPeriod != 0 && selectPeriod != 1) {
            showGuidePage();
        }
        //记录切换时间
        klineLandscapeActivity.setCurrentPeriod(selectPeriod);
        // Closes the previous tab's timing and starts the new one.
        switchTabTime(getTabName(selectPeriod));
    }

    /**
     * Adds the whole seconds since lastSwitchTime to the outgoing tab's total, then starts timing
     * the incoming tab.
     */
    private void switchTabTime(String value) {
        if (tabViewTimeMap == null) return;
        long nowTime = System.currentTimeMillis();
        if (!currentTab.isEmpty()) {
            // Integer division drops partial seconds: 4,500 ms on a tab adds 4 to its total.
            long timeLength = (nowTime - lastSwitchTime) / 1000;
            Long longTime = tabViewTimeMap.get(currentTab);
            if (longTime != null) tabViewTimeMap.put(currentTab, timeLength + longTime);
            else tabViewTimeMap.put(currentTab, timeLength);
        }
        currentTab = value;
        lastSwitchTime = nowTime;
    }


    /**
     * Finds the tab title for a page; pages past the array reuse the last title, so page 8 with
     * six titles gives kTitle[5], the minute tab.
     */
    public String getTabName(int selectPeriod) {
        String name = "";
        if (CollectionUtils.isEmpty(kTitle)) return name;
        if (selectPeriod < kTitle.length) name = kTitle[selectPeriod];
        else name = kTitle[kTitle.length - 1];
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Hides every child created so far; null slots are skipped.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (minuteKLandscapeFragment != null) ft.hide(minuteKLandscapeFragment);
        if (fiveDayKLandscapeFragment != null) ft.hide(fiveDayKLandscapeFragment);
        if (dayKLandscapeFragment != null) ft.hide(dayKLandscapeFragment);
        if (weekKLandscapeFragment != null) ft.hide(weekKLandscapeFragment);
        if (monthKLandscapeFragment != null) ft.hide(monthKLandscapeFragment);
        if (oneMinuteKLandscapeFragment != null) ft.hide(oneMinuteKLandscapeFragment);
        if (fiveMinuteKLandscapeFragment != null) ft.hide(fiveMinuteKLandscapeFragment);
        if (fifteenMinuteKLandscapeFragment != null) ft.hide(fifteenMinuteKLandscapeFragment);
        if (thirtyMinuteKLandscapeFragment != null) ft.hide(thirtyMinuteKLandscapeFragment);
        if (sixtyMinuteKLandscapeFragment != null) ft.hide(sixtyMinuteKLandscapeFragment);
        if (minute120KLandscapeFragment != null) ft.hide(minute120KLandscapeFragment);
    }


    /**
     * Every clickable control routes to onClick below.
     */
    public void initListener() {
        setOnClick(rl_fold);
        setOnClick(qfq_linear);
        setOnClick(close_frame);
        setOnClick(btn_know);
        setOnClick(ll_tips_use_pc);
        setOnClick(btn_to_vertical);
        setOnClick(btn_next_stock);
        setOnClick(btn_last_stock);
    }

    /**
     * Each case ends with the analytics click call at the bottom; the prev/next fast-click paths
     * call it themselves before returning early.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_know:
                viewGroup_stock_guide.setVisibility(View.GONE);
                break;
            case R.id.close_frame:
                getActivity().finish();
                break;
            case R.id.rl_fold:
                clickFoldBtn();
                break;
            case R.id.qfq_linear:
                showFQDialog();
                break;
            case R.id.ll_tips_use_pc:
                WebActivity.start(getActivity(), LOOK_MORE_INDEX_URL, "", "");
                break;
            // Returns to the portrait detail page, passing the whole stock list and the current
            // position when there is more than one stock, then finishes this activity.
            case R.id.btn_to_vertical:
                //更新当前页面跳转来源页面和入口
                BaseTracker.sourcePage = "";
                // Clears the tracking source fields before the detail page is opened.
                BaseTracker.sourceEntrance = "";
                int currentPosition = klineLandscapeActivity.getPosition();
                List<StockDetailBean> pageList = klineLandscapeActivity.getStockList();
                if (CollectionUtils.isEmpty(pageList) || pageList.size() <= 1) {
                    StockIndexActivity.startStockDetail(getActivity(), symbol);
                } else {
                    StockIndexActivity.startStockDetail(getActivity(), "", pageList, currentPosition, klineLandscapeActivity.isFromWeb(), klineLandscapeActivity.getProviderHashCode());
                }
                getActivity().finish();
                break;
            case R.id.btn_last_stock://上一只
                // Fast repeat taps are dropped, but the tap is still tracked.
                if (ClickFilter.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                klineLandscapeActivity.lastPage();
                break;
            case R.id.btn_next_stock:
                if (ClickFilter.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                klineLandscapeActivity.nextPage();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 点击展开按钮
     */
    public void clickFoldBtn() {
        // Flips the local state, updates the views and stores the new state on the activity for
        // other pages.
        isUnFold = !isUnFold;
        foldOrUnFoldRight(isUnFold);
        klineLandscapeActivity.setUnFold(isUnFold);
    }

    /**
     * Swaps the arrow icon and shows or hides the indicator panel.
     */
    void foldOrUnFoldRight(boolean isUnFold) {
        if (isUnFold) {
            iv_fold.setImageResource(R.mipmap.arrow_fold);
            ll_right_container.setVisibility(View.VISIBLE);
        } else {
            iv_fold.setImageResource(R.mipmap.arrow_unfold);
            ll_right_container.setVisibility(View.GONE);
        }
    }


    /**
     * 复权选择弹窗
     */
    private void showFQDialog() {
        // The three dialog options use three labels: no adjustment, front and back. Each also
        // resets fq and the control's tag, then re-filters indicators through switchFq.
        DialogUtils.showFuQuanDialog(getContext(), fq, isUnFold, new ThreeStateCallback() {
            // An option does nothing when the control's tag already equals the value it would set.
            @Override
            public void onStart() {
                //设置当前使用的tag
                if (getIndicatorControl().getCurrentTag().equals("")) return;
                getIndicatorControl().setCurrentTag("");
                fq_tv.setText(R.string.no_fq);
                fq = "";
                switchFq(getIndicatorControl().getCurrentTag());
            }

            @Override
            public void onPause() {
                if (getIndicatorControl().getCurrentTag().equals("")) return;
                getIndicatorControl().setCurrentTag("");
                fq_tv.setText(R.string.front_fq);
                fq = "";
                switchFq(getIndicatorControl().getCurrentTag());
            }

            @Override
            public void onStop() {
                if (getIndicatorControl().getCurrentTag().equals("")) return;
                getIndicatorControl().setCurrentTag("");
                fq_tv.setText(R.string.behind_fq);
                fq = "";
                switchFq(getIndicatorControl().getCurrentTag());
            }
        });
    }

    public <E extends View> void setOnClick(E view) {
        view.setOnClickListener(this);
    }


    /**
     * 不同的周期返回不同的Fragment，并且显示指标等
     *
     * @param selectPeriod
     */
    private void switchPeriod(int selectPeriod) {
        // Main path for changing period; does nothing until the activity has an indicator control.
        if (getIndicatorControl() == null) return;
        // Pushes the current adjustment to the control before any child reads it.
        getIndicatorControl().setCurrentTag(fq);
        // Runs before the switch so indicators not supported on the new period are reported first.
        showToastPeriod(selectPeriod);
        // The activity is the store of the current page; setUserVisibleHint and other pages read
        // it back.
        klineLandscapeActivity.setCurrentPeriod(selectPeriod);//用activity中的变量记录
        // Shows the child for the page and updates the tab-time tally.
        switchFragment(selectPeriod);
        if (isShowRightRecycler(selectPeriod)) {
            ll_fuquan_time_container.setVisibility(View.VISIBLE);
            // A permission-managed sub-indicator that does not list the new period is cleared with
            // a toggle of the empty key.
            if (IndicatorPermissionManager.getInstance().hasEntry(getIndicatorControl().getFirstSubIndicator()) &&
                    !IndicatorPermissionManager.getInstance().hasPeriod(getIndicatorControl().getFirstSubIndicator(), page2Period(selectPeriod))) {
                //切换指标， 清空副图
                getIndicatorControl().toggleIndicator("", page2Period(selectPeriod));
            }
            updateRightTwoAdapter(getIndicatorControl().getIndicators());
            KLineHorizontalBaseFragment topFragment = childFragmentMap.get(selectPeriod);
            if (topFragment != null) {
                // Drawing is delayed 100 ms because the transaction from switchFragment is
                // committed asynchronously, and a newly added child is not ready at once.
                AppContextHolder.getHandler().postDelayed(() -> topFragment.drawIndicator(getIndicatorControl().getIndicators()), 100);
            }
        } else ll_fuquan_time_container.setVisibility(View.GONE);
    }

    /**
     * Pages 0 and 1 have no indicators to check; for other pages the active indicators are
     * compared with the periods each permits.
     */
    private void showToastPeriod(int selectPeriod) {
        String period = "";
        switch (selectPeriod) {
            case 0:
            case 1:
                return;
            case 2:
                period = "";
                break;
            case 3:
                period = "";
                break;
            case 4:
                period = "";
                break;
            case 5:
                period = "";
                break;
            case 6:
                period = "";
                break;
            case 7:
                period = "";
                break;
            case 8:
                period = "";
                break;
            case 9:
                period = "";
                break;
            case 10:
                period = "";
                break;
            default:
                period = "";
                break;
        }

        StringBuilder stringBuilder = new StringBuilder();
        // No active indicators means no message.
        CopyOnWriteArrayList<String> oldIndex = getIndicatorControl().getIndicators();
        if (CollectionUtils.isEmpty(oldIndex)) {
            return;
        }
        for (String index : oldIndex) {
            // The activity's indicatorMap remembers warned indicators, so each indicator is
            // reported at most once per activity, across all pages.
            if (klineLandscapeActivity.indicatorMap.containsKey(index)) {
                continue;
            }
            ZyIndicatorListEntity.ZyInPermBean permission = IndicatorPermissionManager.getInstance().getPermissions().get(index);
            // Indicators without a permission entry or period list are not checked.
            if (CollectionUtils.isEmpty(permission)
                    || CollectionUtils.isEmpty(permission.getParams())
                    || CollectionUtils.isEmpty(permission.getParams().getPeriods())) {
                continue;
            }
            // Each unsupported indicator adds one line with its name, the message text and the
            // names of the periods it allows, ended by CRLF.
            if (!permission.getParams().getPeriods().contains(period)) {
                klineLandscapeActivity.indicatorMap.put(index, index);
                stringBuilder.append(permission.getItem_name());
                stringBuilder.append("指标仅使用于");
                stringBuilder.append(getPeriodName(permission.getParams().getPeriods()));
                stringBuilder.append("\r\n");
            }
        }
        // All lines are shown together in one dialog.
        if (stringBuilder.length() != 0) {
            new TradeTipDialog(getActivity()).setMessage(String.valueOf(stringBuilder)).show();
        }
    }

    /**
     * Joins the shown names of the given period codes, appending the separator after each name
     * that getName returns non-empty.
     */
    public String getPeriodName(List<String> value) {
        StringBuilder periodName = new StringBuilder();
        for (int i = 0; i < value.size(); i++) {
            periodName.append(getName(value.get(i)));
            if (!CollectionUtils.isEmpty(getName(value.get(i)))) {
                if (i != 0 || i != value.size() - 1) {
                    periodName.append("");
                }
            }
        }
        return String.valueOf(periodName);
    }

    /**
     * Maps a period code to its shown name; a code outside the nine cases returns the initial
     * value.
     */
    public String getName(String value) {
        String name = "";
        switch (value) {
            case "Day1":
                name = "";
                break;
            case "Day7":
                name = "";
                break;
            case "Day30":
                name = "";
                break;
            case "Min1":
                name = "";
                break;
            case "Min5":
                name = "";
                break;
            case "Min15":
                name = "";
                break;
            case "Min30":
                name = "";
                break;
            case "Min60":
                name = "";
                break;
            case "Min120":
                name = "";
                break;
        }
        return name;
    }

    /**
     * 更新右边两个列表点亮指标
     *
     * @param useIndicators
     */
    public void updateRightTwoAdapter(List<String> useIndicators) {
        // Either adapter may still be null if the lists have not been set up; each is updated only
        // when present.
        if (indexNewLeftChooseAdapter != null) indexNewLeftChooseAdapter.setLightIndicators(useIndicators);
        if (indexNewRightChooseAdapter != null) indexNewRightChooseAdapter.setLightIndicators(useIndicators);
    }

    /**
     * Minute picker: the previous dialog instance and view_mask are handed to DialogUtils, and the
     * returned dialog is kept for next time.
     */
    private void showSelectMinuteKDialog(boolean isFiveMinuteChecked, int selectPosition) {
        selectMinuteKDialog = DialogUtils.showSelectMinuteKLineDialog(getContext(), selectMinuteKDialog, view_mask, selectPosition, isFiveMinuteChecked, new ItemClickCallback2() {
            @Override
            public void onItemClick(String item, View view) {
                int selectPosition;
                // Min1 to Min120 map to pages 5 to 10, the same mapping as period2Page, and each
                // branch also sets the tab 5 title.
                switch (item) {
                    case "Min1":
                        selectPosition = 5;
                        kTitle[5] = "";
                        break;
                    case "Min5":
                        selectPosition = 6;
                        kTitle[5] = "";
                        break;
                    case "Min15":
                        selectPosition = 7;
                        kTitle[5] = "";
                        break;
                    case "Min30":
                        selectPosition = 8;
                        kTitle[5] = "";
                        break;
                    case "Min60":
                        selectPosition = 9;
                        kTitle[5] = "";
                        break;
                    case "Min120":
                        selectPosition = 10;
                        kTitle[5] = "";
                        break;
                    // Any other item maps to page 0, the intraday page.
                    default:
                        selectPosition = 0;
                        kTitle[5] = "";
                        break;
                }
                // Tab 5 is selected with the single-argument overload, then the chosen page is
                // applied.
                mFragmentContainerHelper.handlePageSelected(5);
                switchPeriod(selectPosition);
            }

        });
    }

    /**
     * Removes the two runnables posted from setUserVisibleHint so they cannot run after the views
     * are gone; the lambdas posted in lazyload and the quote callback check getContext instead.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppContextHolder.getHandler().removeCallbacks(refreshPeriodRunnable);
        AppContextHolder.getHandler().removeCallbacks(showSuccessRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a new visit: the timers restart and the indicator usage record is
        // cleared.
        refStartTime();//保存进入界面时间,重置变量
        indexUse.clear();
        //重新订阅
        if (CollectionUtils.isEmpty(baseStock)) return;
        // Re-subscribes with the stock built in the quote callback; skipped when CollectionUtils
        // reports baseStock empty, as before the first quote.
        PushSocketManager.getInstance().subscribeMark(baseStock, this);
    }

    /**
     * Reports the visit: closes the current tab's timing, gathers the shown names of indicators
     * used, and sends them with dwell time and source.
     */
    public void setStockEvent(String sourcePage, String sourceEntrance) {
        //表示时间间隔,离开时结算
        if (tabViewTimeMap != null && klineLandscapeActivity != null) {
            // Switching to the current tab's own name only adds the elapsed seconds to its total.
            switchTabTime(getTabName(klineLandscapeActivity.getPeriodPage()));
        }
        // Nothing is sent before the quote has loaded.
        if (stockEvent == null || CollectionUtils.isEmpty(stockBean)) return;
        //获取对应指标转换名称
        List<String> indexNames = getIndicatorControl().getIndicators();
        //防止为空的情况
        if (indexUse == null) indexUse = new ConcurrentHashMap<>();
        // Active indicators are turned into shown names through indexList, so an indicator left on
        // without a click still counts as used.
        if (!CollectionUtils.isEmpty(indexNames) && !CollectionUtils.isEmpty(indexList)) {
            Map<String, String> map = new HashMap<>();
            for (MenuBean menuBean : indexList) {
                map.put(menuBean.getIndicatorName(), menuBean.getShowName());
            }
            for (String name : indexNames) {
                String indexName = map.get(name);
                if (indexName != null) indexUse.put(name, indexName);
            }
        }
        // The names are joined in indexUse order, with one string appended between names and
        // another after the last.
        StringBuilder indexs = new StringBuilder();
        int index = 0;
        int size = indexUse.size();
        for (String name : indexUse.values()) {
            indexs.append(name);
            index++;
            if (index < size) indexs.append("");
            else indexs.append("");
        }
        String indexsName = indexs.toString();
        // Dwell time is whole seconds since startTime: entering 90,500 ms earlier sends 90.
        stockEvent.trackStock(stockBean.getName(), 1, "", indexsName, (System.currentTimeMillis() - startTime) / 1000, tabViewTimeMap, sourcePage, sourceEntrance);
    }

    /**
     * Starts a new timing period for the visit and the tab.
     */
    public void refStartTime() {
        startTime = System.currentTimeMillis();
        lastSwitchTime = System.currentTimeMillis();
        if (tabViewTimeMap != null && klineLandscapeActivity != null) {
            //将之前的停留时间重置不影响p1到p2的停留计算
            for (Map.Entry<String, Long> entry : tabViewTimeMap.entrySet()) {
                // Existing totals are set to 0 rather than removed, so the keys stay for the next
                // report.
                entry.setValue(0L);
            }
            // lastSwitchTime was just set to now, so this call adds 0 seconds and only restarts
            // timing on the current page's tab.
            switchTabTime(getTabName(klineLandscapeActivity.getPeriodPage()));
        }
    }

    /**
     * Maps a page to the period code used in permission checks and indicator toggles. Pages 3 to
     * 10 each have a case; pages 0 to 2 and any other value keep the initial value.
     */
    public String page2Period(int selectPeriod) {
        String period = "";
        switch (selectPeriod) {
            case 3:
                period = "";
                break;
            case 4:
                period = "";
                break;
            case 5:
                period = "";
                break;
            case 6:
                period = "";
                break;
            case 7:
                period = "";
                break;
            case 8:
                period = "";
                break;
            case 9:
                period = "";
                break;
            case 10:
                period = "";
                break;
            default:
                break;
        }
        return period;
    }
}
