/*
 * Shows the user's watchlist groups as swipeable pages with a tab strip, plus three index quotes
 * above them. It keeps their prices live and offers per-stock actions on long press. A load starts
 * in onResume through UserStockManager and returns in getMyStockList. That method stores the
 * groups in the shared OptionalStockListUtil and calls getQuoteData, whose quotes
 * optionalDataProcessor merges into the group Symbols before the pager adapter redraws. While the
 * page is shown, subScribleVisibleStocks subscribes push quotes for the visible rows of the
 * selected page plus the indexes, and onQuoteListPush merges each push the same way. The fields
 * page, groupsBeanList and the chunk list stockBeanList with its startIndex/endIndex cursors are
 * shared by the click, long-press and QuickSwitchStockController paths.
 */
package com.telrerel.yxg.view.fragment.market.optional;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.clicks.ClickFilter;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.MyStockListCallbackExt;
import com.telrerel.yxg.callback.RefreshCallback2;
import com.telrerel.yxg.callback.TwoStateCallback;
import com.telrerel.yxg.databinding.HomeIndexBaseBinding;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.stock.manage.StockGroupManager;
import com.telrerel.yxg.stock.manage.UserStockManager;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.tracking.StockTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.utils.market.QuickSwitchStockController;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.OptionalStockActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.adapter.market.optional.GroupTabAdapter;
import com.telrerel.yxg.view.adapter.market.optional.OptionalGroupPagerAdapter;
import com.telrerel.yxg.view.dialog.OptionalGroupDialog;
import com.telrerel.yxg.view.fragment.common.BaseQuoteBindFragment;
import com.telrerel.yxg.view.fragment.home.MarketFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Acts as the callback target for group loading, top/bottom moves, push quotes, quick stock
 * switching and row clicks, long presses and scroll ranges from the group views, so most entry
 * points are calls from other components, not from inside this class.
 */
@SensorsDataFragmentTitle(title = "")
public class OptionalStockFragment extends BaseQuoteBindFragment<HomeIndexBaseBinding> implements View.OnClickListener, MyStockListCallbackExt, UserStockManager.TopBottomCallback, PushListeners.Listener, QuickSwitchStockController.IDataProvider, OptionalGroupView.StockClickListener, OptionalGroupView.StockLongClickListener, OptionalGroupView.VisibleAreaListener {

    private static final String TAG = "OptionalStockFragment";

    /**
     * LiveBus channel name; getMyStockList posts false when the pager has no pages or the first
     * group has no stocks, and true otherwise.
     */
    public static final String ADD_OPTIONAL_STOCK = "ADD_OPTIONAL_STOCK";

    /**
     * Cast from getParentFragment in initView, so hosting this fragment under any other parent
     * type throws ClassCastException there.
     */
    private MarketFragment marketFragment;

    private CommonNavigator commonNavigator;
    private OptionalGroupPagerAdapter optionalGroupPagerAdapter;
    private GroupTabAdapter optionalStockIndicatorAdapter;

    /**
     * Loads groups and performs top, bottom, remove and save requests, reporting back to this
     * fragment through its callback interfaces.
     */
    private UserStockManager optionalStockPresenter;
    /**
     * Replaced on every load by the list OptionalStockListUtil returns; always indexed by page, so
     * every reader checks page against its size first.
     */
    private List<MyGroupsBean> groupsBeanList = new ArrayList<>();
    /**
     * Scratch list reused by the top and bottom actions, cleared and refilled with exactly one
     * symbol string before each request.
     */
    private List<String> symbols = new ArrayList<>();

    // The selected position of the group
    private int page = 0;

    /**
     * True until the first non-empty group result arrives, so only the first load shows the status
     * view's loading and error states.
     */
    private boolean isFirstRequest = true;
    /**
     * Created on first use in updateGroup and reused for later regroup requests.
     */
    private OptionalGroupDialog groupDialog;
    private StockGroupManager mOptionalGroupPresenter;
    /**
     * Quotes for the three header indexes, filled by getSymbolIndexData and updated in place by
     * push; the index click listeners read positions 0 to 2.
     */
    private List<Symbol> indexSymbolList = new ArrayList<>();
    private StatusViewManager statusViewManager;

    /**
     * Chunks of at most spliceLenght detail beans built on a stock click, which the quick-switch
     * provider methods hand out one chunk at a time.
     */
    private List<List<StockDetailBean>> stockBeanList = new CopyOnWriteArrayList<>();
    /**
     * Key under which this fragment registers with QuickSwitchStockController and which it passes
     * to the detail page, taken once in initView.
     */
    private int hashCode = 0;
    /**
     * Chunk size for stockBeanList; with 50, a list of 180 beans splits into chunks of 50, 50, 50
     * and 30.
     */
    private int spliceLenght = 50;
    /**
     * Set by each group load so the next stock click rebuilds stockBeanList from fresh data;
     * cleared once the chunks are built.
     */
    private boolean isNeedSplice = false;
    /**
     * Chunk cursor moved back by lastPage, wrapping from 0 to the last chunk.
     */
    private int startIndex = 0;
    /**
     * Chunk cursor moved forward by nextPage, wrapping from the last chunk to 0.
     */
    private int endIndex = 0;

    /**
     * Requests quote info for a list of SimpleStock, used for both the indexes and all group
     * stocks.
     */
    private MarketDataRepository2 mPresenter;
    /**
     * Reused by subScribleVisibleStocks as the push subscription list: visible rows first, then
     * the indexes.
     */
    private List<SimpleStock> simpleStocks = new ArrayList<>();
    // The three indexes shown at the top of the page
    private List<SimpleStock> symbolIndexList = new ArrayList<>(Arrays.asList(new SimpleStock(0, ""),
            new SimpleStock(1000, ""), new SimpleStock(2005, "")));

    //Start time for measuring how long the page is shown
    private long startTime;
    /**
     * Stock count of the first group only, reported with the page-time event.
     */
    private int stockSize = 0;
    //Entry source
    private String sourcePage, sourceEntrance;
    /**
     * Stock trace object
     */
    private StockTracker stockEvent;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_optional_stock;
    }


    @Override
    public void lazyload() {
    }

    /**
     * Returns no list; this page builds its push subscription itself in subScribleVisibleStocks.
     */
    @Override
    protected List<SimpleStock> getSubscribeStockList() {
        return null;
    }

    /**
     * Each group view reports its scroll range here; only a report whose groupId matches the
     * selected page's group resubscribes, so scrolling inside an off-screen page changes nothing.
     */
    @Override
    public void onVisibleAreaData(int firstVisiblePosition, int lastVisiblePosition, int groupId) {
        if (CollectionUtils.isEmpty(groupsBeanList)) {
            return;
        }
        if (page < 0 || page > groupsBeanList.size() - 1) {
            return;
        }
        if (groupId == groupsBeanList.get(page).getGroupId()) {
            subScribleVisibleStocks();
        }
    }

    /**
     * Order matters: mPresenter must exist before initIndex, which requests index data at once.
     * initViewpager must run before initIndicator, because the tab adapter and ViewPagerHelper
     * bind to the pager's adapter. commonNavigator only exists after initIndicator.
     */
    @Override
    protected void initView(HomeIndexBaseBinding binding) {
        hashCode = this.hashCode();
        // Tied to this fragment's lifecycle, so onLogout runs only while the fragment is active.
        UserConfig.getInstance().getLogoutObservable().observe(this, this::onLogout);

        marketFragment = (MarketFragment) getParentFragment();
        statusViewManager = new StatusViewManager(getContext(), mbind.optionalViewPager);
        // The status view's retry reloads both the groups and the index quotes.
        statusViewManager.setRefreshListener(new RefreshCallback2() {
            @Override
            public void refresh() {
                getMyStock();
                getSymbolIndexData();
            }
        });
        mPresenter = new MarketDataRepository2(this);
        //Initialize the index quotes
        initIndex();
        // Initialize the ViewPager
        initViewpager();
        // Initialize the indicator
        initIndicator();
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A default ColorDrawable has color 0 (transparent); overriding its intrinsic width turns
        // it into a 25dp blank gap between tabs.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getContext(), 25);
            }
        });
        // Created after the views so their callbacks into this fragment always find the adapters
        // in place.
        optionalStockPresenter = new UserStockManager(getContext(), this, null);
        mOptionalGroupPresenter = new StockGroupManager(getContext(), null);
        mbind.editFrame.setOnClickListener(this);
        // Paired with unRegisterDataProvider in onDestroy using the same key.
        QuickSwitchStockController.getInstance().registerDataProvider(hashCode, this);

        stockEvent = new StockTracker();
        // Starts the page-time clock and captures the entry source now, before any click handler
        // here clears the shared BaseTracker fields.
        startTime = System.currentTimeMillis();
        sourcePage = BaseTracker.sourcePage;
        sourceEntrance = BaseTracker.sourceEntrance;
    }

    public void getMyStockListFailure() {
    }

    /**
     * Initialize the index
     */
    private void initIndex() {
        // Each index tap clears the shared tracker source, then opens that index only if its quote
        // has arrived; the size checks cover taps made before the first response.
        mbind.indexLayout.firstIndexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseTracker.sourceEntrance = "";
                BaseTracker.sourcePage = "";
                if (indexSymbolList.size() > 0) {
                    Symbol symbol = indexSymbolList.get(0);
                    toViewStockDetail(symbol);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mbind.indexLayout.secondIndexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseTracker.sourceEntrance = "";
                BaseTracker.sourcePage = "";
                if (indexSymbolList.size() > 1) {
                    Symbol symbol = indexSymbolList.get(1);
                    toViewStockDetail(symbol);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mbind.indexLayout.thirdIndexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseTracker.sourceEntrance = "";
                BaseTracker.sourcePage = "";
                if (indexSymbolList.size() > 2) {
                    Symbol symbol = indexSymbolList.get(2);
                    toViewStockDetail(symbol);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Requested last, after all three listeners exist, so a quick response always finds them
        // set.
        getSymbolIndexData();
    }

    /**
     * Requests the three fixed header indexes; the callback hands its work to AppContextHolder's
     * handler, so the list swap and the view writes run as one posted step.
     */
    public void getSymbolIndexData() {
        mPresenter.requestSymbolsWithInfo(symbolIndexList, new AbstractListDataCallback<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> list, int dataSource, String stamp) {
                super.onUpdateDataList(list, dataSource, stamp);
                AppContextHolder.getHandler().post(() -> {
                    // Clearing and refilling keeps the same list object that the click listeners
                    // and indexDataProcessor hold.
                    indexSymbolList.clear();
                    indexSymbolList.addAll(list);
                    setIndexesData(list);
                });
            }
        });
    }

    private void toViewStockDetail(Symbol symbol) {
        jump2StockDetail(symbol);
    }

    /**
     * Fills the three index views with the given quotes
     *
     * @param data
     */
    public void setIndexesData(List<Symbol> data) {
        // Fills only as many slots as the list has entries, so a two-item list leaves the third
        // index view unchanged.
        if (StringUtils.isEmpty(data)) {
            return;
        }
        if (data.size() > 0) {
            DataHandleUtils.setAppointIndexData(data.get(0).copySymbol(), mbind.indexLayout.firstIndexName, mbind.indexLayout.firstIndexPrice, mbind.indexLayout.firstIndexChange);
        }
        if (data.size() > 1) {
            DataHandleUtils.setAppointIndexData(data.get(1).copySymbol(), mbind.indexLayout.secondIndexName, mbind.indexLayout.secondIndexPrice, mbind.indexLayout.secondIndexChange);
        }
        if (data.size() > 2) {
            DataHandleUtils.setAppointIndexData(data.get(2).copySymbol(), mbind.indexLayout.thirdIndexName, mbind.indexLayout.thirdIndexPrice, mbind.indexLayout.thirdIndexChange);
        }
    }

    /**
     * Current group index, passed to OptionalStockActivity by the edit and change-group actions.
     */
    public int getPage() {
        return page;
    }

    /**
     * Initialize the ViewPager
     */
    private void initViewpager() {
        // Also called from onLogout, where it replaces the adapter with a fresh empty one.
        optionalGroupPagerAdapter = new OptionalGroupPagerAdapter(getContext());
        optionalGroupPagerAdapter.setStockClickListener(this);
        optionalGroupPagerAdapter.setStockLongClickListener(this);
        optionalGroupPagerAdapter.setVisibleAreaListener(this);
        mbind.optionalViewPager.setAdapter(optionalGroupPagerAdapter);


        mbind.optionalViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // page must be updated before resubscribing, because subScribleVisibleStocks reads
                // it to pick the group view.
                page = position;
                subScribleVisibleStocks();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Initialize the indicator
     */
    private void initIndicator() {
        commonNavigator = new CommonNavigator(getContext());
        optionalStockIndicatorAdapter = new GroupTabAdapter(mbind.optionalViewPager);
        commonNavigator.setAdapter(optionalStockIndicatorAdapter);
        mbind.optionalStockIndicator.setNavigator(commonNavigator);
        // Keeps the tab indicator's selection and scroll offset in step with the pager.
        ViewPagerHelper.bind(mbind.optionalStockIndicator, mbind.optionalViewPager);
    }

    /**
     * Drops the pager's views, installs an empty adapter and empties the shared group list, so
     * readers of OptionalStockListUtil see no groups after logout.
     */
    private void onLogout(Integer o) {
        optionalGroupPagerAdapter.clearViews();
        initViewpager();
        OptionalStockListUtil.getInstance().setList(new ArrayList<>());
    }


    /**
     * Each return to this page reloads the index quotes and the groups when a user is logged in;
     * when logged out nothing is requested.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserConfig.getInstance().isLoggedIn()) {
            getSymbolIndexData();
            getMyStock();
        }
    }

    /**
     * Hiding stops all push updates for this listener and reports the time spent; showing again
     * restarts the clock and resubscribes the visible rows.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("", "" + hidden);
        if (hidden) {
            // Stop receiving push data while hidden
            PushSocketManager.getInstance().unsubscribe(this);
            //Report the time spent on the page when hidden
            sendMarketEvent();
        } else {
            startTime = System.currentTimeMillis();
            subScribleVisibleStocks();
        }
    }

    /**
     * Skips the report when called again soon after the previous call, through
     * ClickFilter.isFastClick(3000), or when startTime is 0 after an earlier report. Seconds use
     * integer division: shown at 10,000 ms and hidden at 75,500 ms reports 65.
     */
    public void sendMarketEvent() {
        if (ClickFilter.isFastClick(3000) || startTime == 0) {
            return;
        }
        stockEvent.trackMarket("", stockSize,
                (System.currentTimeMillis() - startTime) / 1000, sourcePage, sourceEntrance);
        //Reset time to zero
        startTime = 0;
    }


    /**
     * Lets the host restart the page timer; passing 0 makes the next sendMarketEvent report
     * nothing.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }


    /**
     * Builds the subscription from the visible rows of the selected group and writes the clamped
     * range back onto the view. With first -1, last 12 and 10 symbols, rows 0 to 9 are used,
     * giving 13 entries with the indexes. If last is below first, only the indexes are subscribed.
     */
    public void subScribleVisibleStocks() {
        if (isHidden) {//Stock selection page hidden
            return;
        }
        if (CollectionUtils.isEmpty(optionalGroupPagerAdapter) || CollectionUtils.isEmpty(groupsBeanList)) {// Adapter is empty or no groups exist
            return;
        }
        if (page < 0 || page > groupsBeanList.size() - 1) {
            return;
        }
        // Group views are found by group name, so two groups with the same name resolve to the
        // same view.
        OptionalGroupView groupView = optionalGroupPagerAdapter.getGroupView(groupsBeanList.get(page).getGroupName());
        simpleStocks.clear();
        if (groupView != null && !CollectionUtils.isEmpty(groupView.getAdapter())) {
            if (!CollectionUtils.isEmpty(groupView.getAdapter().getSymbols())) {
                if (groupView.lastVisiblePosition >= groupView.firstVisiblePosition) {
                    if (groupView.lastVisiblePosition >= groupView.getAdapter().getSymbols().size()) {
                        groupView.lastVisiblePosition = groupView.getAdapter().getSymbols().size() - 1;
                    }
                    if (groupView.firstVisiblePosition < 0) {
                        groupView.firstVisiblePosition = 0;
                    }
                    for (int i = groupView.firstVisiblePosition;i <= groupView.lastVisiblePosition; i++) {
                        Symbol symbol = groupView.getAdapter().getSymbols().get(i);
                        simpleStocks.add(new SimpleStock(symbol.getMarketId(), symbol.getCode()));
                    }
                }
            }
        }
        simpleStocks.addAll(symbolIndexList);
        // Unsubscribing before subscribing again keeps the request to the set now visible instead
        // of adding to the earlier one.
        PushSocketManager.getInstance().unsubscribe(this);
        PushSocketManager.getInstance().subscribe(simpleStocks, this);
    }

    /**
     * Load the user's stock groups
     */
    private void getMyStock() {
        // The first load goes through the status view so it can show loading, empty or error
        // states; later loads run silently. Both deliver their result to getMyStockList.
        if (isFirstRequest) {
            optionalStockPresenter.loadGroupsWithStatus(false, statusViewManager, this);
        } else {
            optionalStockPresenter.loadGroups(false, this);
        }
    }

    //Obtain your own stocks and groups
    @Override
    public void getMyStockList(List<MyGroupsBean> myGroups, boolean refreshdata, int type) {
        if (CollectionUtils.isEmpty(myGroups)) {
            return;
        }
        isFirstRequest = false;
        isNeedSplice = true;
        OptionalStockListUtil.getInstance().setList(myGroups);
        groupsBeanList = OptionalStockListUtil.getInstance().getList();
        if (!CollectionUtils.isEmpty(myGroups.get(0)) && !CollectionUtils.isEmpty(myGroups.get(0).getStocks())) {
            stockSize = myGroups.get(0).getStocks().size();
        }
        optionalStockIndicatorAdapter.setGroups(groupsBeanList);
        // When the pager has no pages yet or the first group is empty, the groups are set at once
        // on the UI thread without waiting for quotes. This branch assumes the first group's stock
        // list is non-null.
        if (optionalGroupPagerAdapter.getCount() == 0 || groupsBeanList.get(0).getStocks().size() == 0) {
            getActivity().runOnUiThread(() -> {
                LiveBus.getInstance().getChannel(ADD_OPTIONAL_STOCK).setValue(false);
                optionalGroupPagerAdapter.setGroups(groupsBeanList);
            });
        } else {
            LiveBus.getInstance().getChannel(ADD_OPTIONAL_STOCK).setValue(true);
        }
        // Keeps as many pages alive on each side as there are groups.
        mbind.optionalViewPager.setOffscreenPageLimit(myGroups.size());
        List<SimpleStock> simpleStocks = new ArrayList<>();
        for (Symbol item: OptionalStockListUtil.getInstance().getAllStocks()
        ) {
            // A market id of -1 marks a stock that cannot be quoted; it is left out of the
            // request, and jump2StockDetail refuses to open it.
            if (item.getMarketId() == -1) {//Current stocks are invalid
                continue;
            }
            simpleStocks.add(new SimpleStock(item.getMarketId(), item.getCode()));
        }
        getQuoteData(simpleStocks, false);
    }

    /**
     * Merges the quotes into the group Symbols on the callback's thread, then switches to the UI
     * thread. With isQuoteUpdate false the adapter rebuilds from groupsBeanList; with true it only
     * patches quotes from the map.
     */
    public void getQuoteData(List<SimpleStock> simpleStocks, boolean isQuoteUpdate) {
        mPresenter.requestSymbolsWithInfo(simpleStocks, new AbstractListDataCallback<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> list, int dataSource, String stamp) {
                super.onUpdateDataList(list, dataSource, stamp);
                HashMap<String, Symbol> quoteMap = optionalDataProcessor(list);
                getActivity().runOnUiThread(() -> {
                    if (isQuoteUpdate) {
                        optionalGroupPagerAdapter.updateQuotes(quoteMap);
                    } else {
                        optionalGroupPagerAdapter.setGroups(groupsBeanList);
                    }
                });
            }
        });
    }

    /**
     * Matches push quotes to the index Symbols by a "code-market" key built from the public fields
     * on both sides, for example code A1 in market 2 gives "A1-2". It copies matches in place;
     * unmatched indexes keep their last values.
     */
    private void indexDataProcessor(List<Symbol> list) {
        HashMap<String, Symbol> symbolHashMap = new HashMap<>();
        for (Symbol symbol: list
             ) {
            symbolHashMap.put(symbol.code + "-" + symbol.market, symbol);
        }
        for (Symbol symbol: indexSymbolList
             ) {
            Symbol itemSymbol = symbolHashMap.get(symbol.code + "-" + symbol.market);
            if (itemSymbol != null) {
                symbol.copyPush(itemSymbol);
            }
        }
    }

    /**
     * Keys quotes by code and market fields but looks group stocks up through getCode and
     * getMarketId, so both must give the same strings to match. If a quote lacks lastClose, the
     * stored pre_close string is parsed back into it. A non-numeric pre_close throws
     * NumberFormatException. A change of 0.25 is stored as "25.0".
     */
    private HashMap<String, Symbol> optionalDataProcessor(List<Symbol> list) {
        HashMap<String, Symbol> symbolHashMap = new HashMap<>();
        for (Symbol symbol: list
        ) {
            symbolHashMap.put(symbol.code + "-" + symbol.market, symbol);
        }
        for (MyGroupsBean bean: groupsBeanList
        ) {
            for (Symbol symbol: bean.getStocks()
            ) {
                Symbol itemSymbol = symbolHashMap.get(symbol.getCode() + "-" + symbol.getMarketId());
                if (itemSymbol == null) {
                    continue;
                }
                if (!Double.isNaN(itemSymbol.lastClose)) {
                    symbol.pre_close = QuoteUtils.getPrice(itemSymbol.lastClose, 2);
                } else if (symbol.pre_close != null) {
                    itemSymbol.lastClose = Double.parseDouble(symbol.pre_close);
                }
                if (!TextUtils.isEmpty(itemSymbol.name)) {
                    symbol.name = itemSymbol.name;
                }
                if (!Double.isNaN(itemSymbol.price)) {
                    symbol.current = QuoteUtils.getPrice(itemSymbol.price, 2);
                    double percent = QuoteUtils.getChangPercent(itemSymbol.price, itemSymbol.lastClose);
                    if (!Double.isNaN(percent)) {
                        symbol.change_rate = String.valueOf(percent * 100);
                    }
                }
                symbol.tradeCode = itemSymbol.tradeCode;
            }
        }
        // The returned map is what updateQuotes receives; the group Symbols have already been
        // changed in place.
        return symbolHashMap;
    }

    /**
     * Delete stock data
     *
     * @param symbolList
     */
    @Override
    public void removeStock(List<Symbol> symbolList) {
        // Delete success
        getMyStock();
    }

    //Jump to the stock details page
    @Override
    public void onItemClick(List<Symbol> stocks, int position) {
        // Row taps pass the whole list of the page, so the detail page can offer its neighbours.
        jump2StockDetail(stocks, position);
    }

    //Long press the optional stock interface
    @Override
    public void onItemLongClick(List<Symbol> stockList, int position, View view) {
        showActionBar(stockList, position, view);
    }

    /**
     * Builds a popup with top, bottom, delete, regroup and change-group actions for one stock. The
     * stock and position are captured at long press; page is read later, when an action or dismiss
     * runs.
     */
    private void showActionBar(List<Symbol> stockList, int position, View view) {
        int viewHeight = view.getMeasuredHeight();
        int viewWidth = view.getMeasuredWidth();
        int dp44 = DensityUtils.dp2px(44);
        final PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The pressed row is passed only to derive layout params; attachToRoot false keeps the
        // inflated bar out of the row.
        View actionBarView = LayoutInflater.from(getContext()).inflate(R.layout.optional_stock_actionbar, (ViewGroup) view, false);
        //Start configuration data
        //  The corresponding stock of this action bar
        Symbol selectedStock = stockList.get(position);
        // An empty stock ends here, before the popup is shown.
        if (CollectionUtils.isEmpty(selectedStock)) {
            return;
        }
        // Moves the stock to the top of the current page's group; success arrives in
        // onTopBottomSuccessFul, which reloads the groups.
        actionBarView.findViewById(R.id.tv_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss(); // Close window
                if (optionalStockPresenter != null) {// Nothing to do before the presenter exists
                    String stockCode = selectedStock.getSymbol();
                    symbols.clear();
                    symbols.add(stockCode);
                    if (!CollectionUtils.isEmpty(symbols)
                            && !CollectionUtils.isEmpty(OptionalStockListUtil.getInstance().getList())
                            && OptionalStockListUtil.getInstance().getList().size() > page) {
                        optionalStockPresenter.topStock(symbols, stockList.get(position), OptionalStockListUtil.getInstance().getList().get(page).getGroupId(), OptionalStockFragment.this);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Same flow as the top action, but sends a bottom request for the current group.
        actionBarView.findViewById(R.id.tv_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss(); // Close window
                if (optionalStockPresenter != null) {// Nothing to do before the presenter exists
                    String stockCode = selectedStock.getSymbol();
                    symbols.clear();
                    symbols.add(stockCode);
                    if (!CollectionUtils.isEmpty(symbols)
                            && !CollectionUtils.isEmpty(OptionalStockListUtil.getInstance().getList())
                            && OptionalStockListUtil.getInstance().getList().size() > page) {
                        optionalStockPresenter.bottomStock(symbols, stockList.get(position), OptionalStockListUtil.getInstance().getList().get(page).getGroupId(), OptionalStockFragment.this);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The popup closes before the confirm dialog opens. Only onOpen acts: it removes the
        // single captured stock with a null group key, and removeStock then reloads the groups.
        actionBarView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss(); // Close the window first and then pop the dialog box
                DialogUtils.showSimpleDialog( // Pop a dialog box to confirm
                        getActivity(),
                        getString(R.string.tips),
                        getString(R.string.str_confirm_remove_stock),
                        getString(R.string.str_cancel),
                        getActivity().getResources().getColor(R.color.color_999999),
                        getString(R.string.str_confirm_remove),
                        getActivity().getResources().getColor(R.color.color_0A9DFF),
                        new TwoStateCallback() {
                            @Override
                            public void onOpen() {
                                if (optionalStockPresenter == null) {// Nothing to do before the presenter exists
                                    return;
                                }
                                if (CollectionUtils.isEmpty(OptionalStockListUtil.getInstance().getList())) {
                                    return;
                                }
                                if (OptionalStockListUtil.getInstance().getList().size() < page) {
                                    return;
                                }
                                String groupKey = null;
                                if (!CollectionUtils.isEmpty(stockList)) {
                                    List<Symbol> symbolList = new ArrayList<>();
                                    symbolList.add(selectedStock);
                                    optionalStockPresenter.removeStocks(symbolList, groupKey, null, OptionalStockFragment.this);
                                }
                            }

                            @Override
                            public void onClose() {
                            }
                        }
                );
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Regroup loads the stock's group names first, then shows the chooser dialog in
        // updateGroup.
        actionBarView.findViewById(R.id.tv_reset_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss(); // Close window when clicked
                updateGroup(selectedStock);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Opens the same editing screen as the edit frame, starting at the current group.
        actionBarView.findViewById(R.id.tv_change_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss(); // Close Windows
                BaseTracker.sourceEntrance = "";
                BaseTracker.sourcePage = "";
                Intent intent = new Intent(getActivity(), OptionalStockActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("page", getPage());
                intent.putExtras(bundle);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // End
        popupWindow.setContentView(actionBarView);
        // Set the background of PopupWindow to transparent
        ColorDrawable dw = new ColorDrawable(0);//0x00000000
        // A transparent background with focusable and outside-touchable set lets a tap outside or
        // the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Show the 44dp action bar above the pressed item
        popupWindow.showAsDropDown(view, (viewWidth - 0) / 2, -(viewHeight + dp44));
        // Clears the row's pressed state in the current page's adapter with a payload update,
        // which redraws only that item. The position is re-checked against the adapter's current
        // list size before use.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (CollectionUtils.isEmpty(groupsBeanList)) {
                    return;
                }
                if (page <= groupsBeanList.size() - 1 && page >= 0) {
                    OptionalGroupView optionalGroupView = optionalGroupPagerAdapter.getGroupView(groupsBeanList.get(page).getGroupName());
                    if (optionalGroupView != null && optionalGroupView.getAdapter() != null) {
                        if (!CollectionUtils.isEmpty(optionalGroupView.getAdapter().getSymbols())) {
                            if (position >= 0 && position < optionalGroupView.getAdapter().getSymbols().size()) {
                                optionalGroupView.getAdapter().getSymbols().get(position).setPressed(false);
                                optionalGroupView.getAdapter().notifyItemChanged(position, 1);//Payload Part Update
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Modify the group
     *
     * @param data Modify the stock in the group
     */
    private void updateGroup(Symbol data) {
        // Does nothing when no groups are loaded; otherwise fetches the group names for this stock
        // and fills the shared dialog after showing it.
        if (CollectionUtils.isEmpty(groupsBeanList)) {
            return;
        }
        mOptionalGroupPresenter.loadGroupNames(data.getSymbol(), null, getActivity(), new StockGroupManager.GroupNamesCallback() {
            @Override
            public void onGroupNamesLoaded(List<MyGroupsBean> myGroups) {
                if (CollectionUtils.isEmpty(myGroups)) {
                    return;
                }
                if (groupDialog == null) {
                    groupDialog = new OptionalGroupDialog(getActivity(), false);
                }
                groupDialog.show();
                groupDialog.updateGroups(myGroups, data);
                // The listener is replaced on every call, so only the stock from the latest
                // regroup request is saved.
                groupDialog.setOnGroupsChosenListener(new OptionalGroupDialog.OnGroupsChosenListener() {
                    @Override
                    public void onChosen(List<Integer> groupIds, Symbol data) {
                        addStockToGroup(groupIds, data);
                    }
                });
            }
        });
    }

    /**
     * On a successful save the returned symbol is appended to the shared all-stocks list and the
     * groups are reloaded; a null symbol means nothing changed and is ignored.
     */
    private void addStockToGroup(List<Integer> groupIds, Symbol data) {
        if (optionalStockPresenter != null) {
            optionalStockPresenter.saveStock(data, groupIds, null, this, new UserStockManager.SaveStockCallback() {
                @Override
                public void onStockSaved(Symbol symbol) {
                    if (symbol == null) {
                        return;
                    }
                    if (OptionalStockListUtil.getInstance().getAllStocks() != null) {
                        OptionalStockListUtil.getInstance().getAllStocks().add(symbol);
                    }
                    getMyStock();
                    ToastUtils.showToast("\u4fee\u6539\u5206\u7ec4\u6210\u529f");
                }
            });
        }
    }


    /**
     * Unified Stock Quote Jump
     */
    private void jump2StockDetail(Symbol data) {
        // Invalid stocks (market id -1) only show a toast and open nothing.
        if (data.getMarketId() == -1) {//Current stocks are invalid
            ToastUtils.showToast("\u8be5\u80a1\u7968\u4fe1\u606f\u5f02\u5e38\uff0c\u65e0\u6cd5\u67e5\u770b\u8be6\u60c5");
            return;
        }
        int market = data.getMarketId();
        BaseStock stock = new BaseStock();
        stock.name = data.getName();
        stock.marketId = data.getMarketId();
        stock.code = data.getCode();
        stock.symbol = data.getSymbol();
        stock.tradeCode = data.getTradeCode();
        // SZ, SH and BJ markets and ids 3 and 1003 open StockIndexActivity; any other market opens
        // HkStockDetailActivity with a one-item list.
        if (Stocks.isSZMarket(market) || Stocks.isSHMarket(market) || Stocks.isBJMarket(market) || market == 3 || market == 1003) {
            // Cuts the code at its first dot on the copy only, so "ABC.X" becomes "ABC" while data
            // keeps its code.
            if (stock.code.contains(".")) {
                stock.code = stock.code.substring(0, stock.code.indexOf("."));
            }
            if (!data.getSymbol().contains(".")) {
                if (Stocks.isSZMarket(market)) {
                    data.setSymbol(data.getSymbol() + "");
                }
                if (Stocks.isSHMarket(market)) {
                    data.setSymbol(data.getSymbol() + "");
                }
                if (Stocks.isBJMarket(market)) {
                    data.setSymbol(data.getSymbol() + "");
                }
            }

            // The bean takes the symbol copied before the setSymbol calls above, together with the
            // shortened code.
            StockDetailBean stock2 = new StockDetailBean();
            stock2.symbol = stock.symbol;
            stock2.code = stock.code;
            stock2.market = stock.marketId;
            StockIndexActivity.startStockDetail(getActivity(), stock2);
        } else {
            List<BaseStock> list = new ArrayList<>(1);
            list.add(stock);
            HkStockDetailActivity.start(getActivity(), list);
        }
    }

    /**
     * Converts every row of a quote-detail market into a detail bean, skipping the rest, and opens
     * the clicked one with its neighbours so the detail page can move between them. Codes are
     * shortened on the shared Symbols themselves, so the group data changes too.
     */
    private void jump2StockDetail(List<Symbol> schemeList, int position) {
        if (schemeList.get(position).getMarketId() == -1) {//Current stocks are invalid
            ToastUtils.showToast("\u8be5\u80a1\u7968\u4fe1\u606f\u5f02\u5e38\uff0c\u65e0\u6cd5\u67e5\u770b\u8be6\u60c5");
            return;
        }
        Symbol data = schemeList.get(position);
        int market = data.getMarketId();
        BaseStock stock = new BaseStock();
        stock.name = data.name;
        stock.marketId = data.getMarketId();
        stock.code = data.getCode();
        stock.symbol = data.getSymbol();
        stock.tradeCode = data.tradeCode;
        // Records the clicked stock's name as the tracker entrance before opening it.
        BaseTracker.sourceEntrance = data.getName();
        BaseTracker.sourcePage = "";
        if (Stocks.isSZMarket(market) || Stocks.isSHMarket(market) || Stocks.isBJMarket(market) || market == 3 || market == 1003) {
            List<StockDetailBean> stockBeans = new ArrayList<>();
            int beanPosition = 0;
            int beanIndex = 0;
            //To convert data
            for (Symbol symbol : schemeList
            ) {
                // Skipped rows are not counted, so beanIndex and beanPosition refer to positions
                // in stockBeans, not in schemeList.
                if (!Stocks.isSZMarket(symbol.getMarketId()) && !Stocks.isSHMarket(symbol.getMarketId()) && !Stocks.isBJMarket(symbol.getMarketId()) && symbol.getMarketId() != 3 && symbol.getMarketId() != 1003) {
                    continue;
                }
                // Matching is by symbol string; if two rows share one, the later match wins.
                if (symbol.getSymbol().equals(schemeList.get(position).getSymbol())) {
                    beanPosition = beanIndex;
                }
                if (symbol.getCode().contains(".")) {
                    symbol.setCode(symbol.getCode().substring(0, symbol.getCode().indexOf(".")));
                }
                if (!symbol.getSymbol().contains(".")) {
                    if (Stocks.isSZMarket(symbol.getMarketId())) {
                        symbol.setSymbol(symbol.getSymbol() + "");
                    }
                    if (Stocks.isSHMarket(symbol.getMarketId())) {
                        symbol.setSymbol(symbol.getSymbol() + "");
                    }
                    if (Stocks.isBJMarket(symbol.getMarketId())) {
                        symbol.setSymbol(symbol.getSymbol() + "");
                    }
                }
                StockDetailBean bean = new StockDetailBean();
                bean.symbol = symbol.getSymbol();
                bean.code = symbol.getCode();
                bean.market = symbol.getMarketId();
                bean.name = symbol.name;
                stockBeans.add(bean);
                beanIndex++;
            }
            // Chunks are rebuilt only on the first click after a group load; later clicks reuse
            // them.
            if (isNeedSplice) {
                isNeedSplice = false;
                stockBeanList = getSubList(stockBeans, spliceLenght);
            }
            // More than three chunks (over 150 beans) opens only a window of chunks. For example,
            // with 180 beans and a click at bean 102, startIndex is 2, and an offset of 2 is at
            // most 5. So chunks 1 and 2 are sent with the selection at 52, and endIndex stays 2.
            if (stockBeanList.size() > 3) {
                startIndex = beanPosition / spliceLenght;
                int startSelectPosition = 0;
                // Finds the clicked bean in its chunk by code; if no code matches, the selection
                // falls back to 0.
                for (int i = 0; i < stockBeanList.get(startIndex).size(); i++) {
                    if (stockBeans.get(beanPosition).code.equals(stockBeanList.get(startIndex).get(i).code)) {
                        startSelectPosition = i;
                        break;
                    }
                }
                endIndex = startIndex;
                List<StockDetailBean> beans = new ArrayList<>(stockBeanList.get(startIndex));
                // A selection in the first six rows of its chunk prepends the previous chunk, so
                // the user can move back at once; from chunk 0 this wraps to the last chunk.
                if (startSelectPosition <= 5) {// Receive the content data under the previous index page
                    startIndex--;
                    if (startIndex < 0 || startIndex > stockBeanList.size() - 1) {
                        startIndex = stockBeanList.size() - 1;
                    }
                    startSelectPosition += stockBeanList.get(startIndex).size();
                    beans.addAll(0, stockBeanList.get(startIndex));
                }
                // Passes hashCode, the key this fragment registered under with
                // QuickSwitchStockController.
                StockIndexActivity.startStockDetail(getActivity(), beans, startSelectPosition, hashCode);
            } else {
                // Three or fewer chunks send the whole filtered list with the clicked position.
                StockIndexActivity.startStockDetail(getActivity(), stockBeans, beanPosition);
            }
        } else {
            List<BaseStock> list = new ArrayList<>(1);
            list.add(stock);
            HkStockDetailActivity.start(getActivity(), list);
        }
    }

    /**
     * Undoes what this fragment set up: the push subscription, the status view, the sort listener
     * in OptionalStockListUtil and the provider registration under hashCode.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PushSocketManager.getInstance().unsubscribe(this);
        statusViewManager.onDestroy();
        OptionalStockListUtil.getInstance().removeOptionalStockSortListener();//Remove the stock sort listener
        QuickSwitchStockController.getInstance().unRegisterDataProvider(hashCode);
    }

    /**
     * Each push first updates and redraws the header indexes, then merges the same quotes into the
     * groups and patches the pager.
     */
    @Override
    public void onQuoteListPush(List<Symbol> quoteList) {
        indexDataProcessor(quoteList);
        setIndexesData(indexSymbolList);
        HashMap<String, Symbol> quoteMap = optionalDataProcessor(quoteList);
        optionalGroupPagerAdapter.updateQuotes(quoteMap);
    }

    @Override
    public void onServerTimePush(String date) {

    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public void onTickListPush(List<TickPush> tickList) {

    }

    /**
     * Reloads the groups so the moved stock appears at its new place, then shows the stock's name
     * in a toast; a logged-out user gets neither.
     */
    @Override
    public void onTopBottomSuccessFul(Symbol symbol, int type) {
        if (UserConfig.getInstance().isLoggedIn()) {
            getMyStock();//Reload to show the stock's new position
            if (type == 1) {
                ToastUtils.showToast(symbol.name + "");
            } else {
                ToastUtils.showToast(symbol.name + "");
            }
        }
    }

    /**
     * Only the edit frame opens the editing screen, at the current group; the tracker call runs
     * for every view.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.edit_frame) {
            BaseTracker.sourceEntrance = "";
            BaseTracker.sourcePage = "";
            Intent intent = new Intent(getActivity(), OptionalStockActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("page", getPage());
            intent.putExtras(bundle);
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Moves endIndex forward and hands that chunk to the controller, wrapping past the end: with 4
     * chunks, endIndex 3 becomes 0.
     */
    @Override
    public void nextPage() {
        if (CollectionUtils.isEmpty(stockBeanList)) {
            return;
        }
        endIndex++;
        if (endIndex > stockBeanList.size() - 1 || endIndex < 0) {
            endIndex = 0;
        }
        QuickSwitchStockController.getInstance().setNextData(stockBeanList.get(endIndex), hashCode);
    }

    /**
     * Moves startIndex back and hands that chunk to the controller, wrapping from 0 to the last
     * chunk.
     */
    @Override
    public void lastPage() {
        if (CollectionUtils.isEmpty(stockBeanList)) {
            return;
        }
        startIndex--;
        if (startIndex < 0 || startIndex > stockBeanList.size() - 1) {
            startIndex = stockBeanList.size() - 1;
        }
        QuickSwitchStockController.getInstance().setLastData(stockBeanList.get(startIndex), hashCode);
    }

    /**
     * A list shorter than subLength becomes one chunk that is the original list itself. Otherwise
     * it is cut into subList views backed by stockBeans, the last one shorter. With 120 beans and
     * length 50, the chunks are [0,50), [50,100) and [100,120); exactly 50 beans give one chunk.
     */
    private List<List<StockDetailBean>> getSubList(List<StockDetailBean> stockBeans, int subLength) {
        List<List<StockDetailBean>> lists = new ArrayList<>();
        if (stockBeans.size() < subLength) {
            lists.add(stockBeans);
        } else {
            int len = subLength;
            int size = stockBeans.size();
            for (int i = 0; i < stockBeans.size(); i += subLength) {
                if (i + subLength > size) {
                    len = size - i;
                }
                List<StockDetailBean> cSubList = stockBeans.subList(i, i + len);
                lists.add(cSubList);
            }
        }
        return lists;
    }

    /**
     * The first group's stock count, as set by the latest getMyStockList.
     */
    public int getStockSize() {
        return stockSize;
    }

    public void addStock(Symbol symbol) {

    }

    public void clearHistory() {

    }

    public void getStockList(List<Symbol> symbols, boolean b, int i) {

    }
}
