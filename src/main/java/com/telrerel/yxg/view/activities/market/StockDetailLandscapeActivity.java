/*
 * Shows one stock full-screen in landscape, with a handicap panel and a chart, and lets the user
 * switch to another stock from the list handed over by start(). The list goes through the static
 * holder in MarketTouchState. The index, chart mode, indicator names and weight go in the intent
 * extras. initView reads them, adds the handicap fragment (tag TAXIS) and the chart fragment (tag
 * CHART), then sets the presenter, and setPresenter fires the first quotation request. Presenter
 * results and push-socket callbacks arrive at the update methods, most of which post to the UI
 * thread and look the fragments up by tag each time. The push subscription lives from onResume to
 * onPause.
 */
package com.telrerel.yxg.view.activities.market;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.StepResultCallback;
import com.telrerel.yxg.callback.StockContract;
import com.telrerel.yxg.callback.TickPushCallback;
import com.telrerel.yxg.chart.MarketTouchState;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.stock.detail.StockDetailPresenter;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BlockStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.KlineDataSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolWarrant;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.FragmentFactory;
import com.telrerel.yxg.utils.market.HandlerThread;
import com.telrerel.yxg.utils.market.HandlerThreadHelper;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.adapter.market.StockNameListAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.AbsHandicapFragment;
import com.telrerel.yxg.view.fragment.market.quotation.AbstractChartFragment;
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;
import com.telrerel.yxg.view.widget.market.GridSpacingDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 横屏看k线
 */
public class StockDetailLandscapeActivity extends BaseActivity
        implements StockContract.MarketView, StepResultCallback
        , PushListeners.Listener, HandlerThread.Creator {

    /**
     * Fragment tags. getHandicapFragment and getChartFragment find fragments by these tags, and
     * initFragments checks them to choose replace over add.
     */
    private static final String TAXIS = "taxis";
    private static final String CHART = "chart";

    /**
     * Quotation snapshot for mStock, keyed by market and code. It is rebuilt whenever mStock
     * changes, so pushed quotes for a previous stock no longer match it in onQuoteListPush.
     */
    private Symbol mSymbol;
    private BaseStock mStock;
    /**
     * Source of the search popup's entries. It is never null once initBundleFromActivity has run,
     * because it falls back to an empty list.
     */
    private List<BaseStock> mStocks;
    private StockContract.MarketPresenter mPresenter;

    private TextView mNameView, mCodeView;
    private ImageView mAddOptionalView;

    private View mArrowLayout;
    /**
     * These values are read from the extras and passed on unchanged to the chart fragment's
     * arguments in initFragments.
     */
    private boolean isClearData = false;
    private String mMainSkill;
    private String mSubSkill;
    private int mWeight;
    /**
     * Chart mode id, passed to the chart fragment as "type". nextStep updates it, so a chart
     * rebuilt by changeStock reopens in the mode last chosen here.
     */
    private int mCurrentId;
    /**
     * Owns a background handler thread. initView starts it, onDestroy stops it through quit(), and
     * the HandlerThread.Creator methods below expose it.
     */
    private HandlerThreadHelper mCyvivioIndexHelper;

    /**
     * Keeps the possibly large stock list out of the intent by parking it in a static holder.
     * initBundleFromActivity reads the holder and clears it, and onDestroy clears it again.
     */
    public static void start(Context context, List<BaseStock> stockList, int currentBtnIndex
            , int mCurrentId, boolean isClearData, String mainSkill, String subSkill
            , int mWeight) {

        //传大数据用
        MarketTouchState.liveStockListHolder.set(stockList);

        // Each key here must match a key read in initBundleFromActivity. "type" carries a chart
        // id, whose default on the reading side is R.id.chart_one_day.
        Bundle bundle = new Bundle();
        //当前股票的索引
        bundle.putInt("currentBtnIndex", currentBtnIndex);

        //当前图形模式
        bundle.putInt("type", mCurrentId);

        bundle.putBoolean("isClearData", isClearData);

        //主图指标
        bundle.putString("mainSkill", mainSkill);

        //副图指标
        bundle.putString("subSkill", subSkill);

        bundle.putInt("weight", mWeight);
        // Hands off to the generic overload with this activity class as the target.
        start(context, false, bundle, StockDetailLandscapeActivity.class);
    }

    /**
     * Copies the bundle into the intent. When the context is not an Activity, it adds
     * FLAG_ACTIVITY_NEW_TASK, which Android requires for starting an activity from a non-activity
     * context.
     */
    public static void start(Context activity, boolean newTask, Bundle bundle
            , Class targetClass) {

        Intent intent = new Intent(activity, targetClass);
        intent.putExtras(bundle);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before super.onCreate, so they come
        // ahead of any content view the base class installs; requestWindowFeature fails once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes to pushes for the current stock every time the screen becomes visible.
        // onPause undoes this, so pushes are only handled while the screen is in the foreground.
        initPush(mStock);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PushSocketManager.getInstance().unsubscribe(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static list reference so it does not outlive the screen, then stops the
        // handler thread.
        MarketTouchState.liveStockListHolder.set(null);
        quit();
    }

    @Override
    protected void initView(ViewDataBinding binding) {

        // Must run first, because noMoreDialog, initFragments, initData and the presenter's first
        // request all read mStock.
        initBundleFromActivity();

        mCyvivioIndexHelper = new HandlerThreadHelper(
                "CyvivioIndex.HandlerThread.Landscape");
        mCyvivioIndexHelper.startHandlerThread();

        mNameView = findViewById(R.id.stock_name_id);
        mCodeView = findViewById(R.id.stock_code_id);
        mAddOptionalView = findViewById(R.id.add_optional_icon_id);
        ImageView localSearchView = findViewById(R.id.local_search_id);
        localSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLocalSearchClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.close_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only on API 27 (Android 8.1) does the close button force portrait before
                // finishing; the back key in onKeyDown always does.
                if (Build.VERSION.SDK_INT ==  Build.VERSION_CODES.O_MR1){ // android 8.1.0
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Computed once for the initial stock. It hides the arrow and disables its click, and a
        // later changeStock does not recompute it.
        final boolean noMore = noMoreDialog();
        mArrowLayout = findViewById(R.id.activity_arrow_layout_id);
        mArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbsHandicapFragment handicapFragment = getHandicapFragment();
                if (null != handicapFragment && !noMore) {
                    // The arrow tap is forwarded to the handicap fragment, which decides what
                    // performClick does.
                    handicapFragment.performClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        if (noMore) {
            mArrowLayout.setVisibility(View.INVISIBLE);
        }

        initFragments();

        // Set after the fragment transaction is queued, since setPresenter immediately requests
        // quotations whose results go to those fragments.
        setPresenter(new StockDetailPresenter(this, this));

        initData();
    }

    /**
     * Any exception while reading the extras is only printed. Afterwards mStock and mStocks are
     * always non-null and mSymbol mirrors mStock's market and code.
     */
    private void initBundleFromActivity(){

        try {
            Bundle bundle = getIntent().getExtras();
            if (null != bundle) {

                // The holder is cleared right after reading, so a relaunch that does not go
                // through start() finds null. The get below is then skipped, and mStock falls back
                // to an empty BaseStock.
                mStocks = MarketTouchState.liveStockListHolder.get();
                MarketTouchState.liveStockListHolder.set(null);
                int currentBtnIndex = bundle.getInt("currentBtnIndex");
                // Bounds check. For example, currentBtnIndex 5 with a list of 3 leaves mStock
                // null, so it becomes an empty BaseStock below.
                if (null != mStocks && currentBtnIndex >= 0 && currentBtnIndex < mStocks.size()) {
                    mStock = mStocks.get(currentBtnIndex);
                }

                // The defaults apply when a key is missing: no clearing, "MA" as the main
                // indicator, "VOL" as the sub indicator, weight 1 and the one-day chart.
                isClearData = bundle.getBoolean("isClearData", false);

                //主图指标
                mMainSkill
                        = bundle.getString("mainSkill", "MA");

                //副图指标
                mSubSkill
                        = bundle.getString("subSkill", "VOL");

                mWeight
                        = bundle.getInt("weight", 1);

                mCurrentId
                        = bundle.getInt("type", R.id.chart_one_day);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if(null == mStock){
            mStock = new BaseStock();
        }
        if (null == mStocks) {
            mStocks = new ArrayList<>();
        }
        mSymbol = new Symbol();
        mSymbol.market = mStock.marketId;
        mSymbol.code = mStock.code;
    }

    /**
     * Clears every selection flag, then moves mStock to the middle and marks it. For example, with
     * 7 stocks and the current one at index 0, the remove leaves 6 and the insert at 6/2=3 puts it
     * in the middle of 7. If mStock is not in the list, remove changes nothing and it is still
     * inserted, so the size grows by one. The list is a copy, but the flags live on the shared
     * BaseStock objects.
     */
    private void initStockList(List<BaseStock> stockList) {
        for (BaseStock stock : stockList) {
            stock.setSelected(false);
        }
        stockList.remove(mStock);
        stockList.add(stockList.size() / 2, mStock);
        mStock.setSelected(true);
    }

    /**
     * True only for stock types 3 and 11 as reported by Stocks.getStockType.
     */
    private boolean noMoreDialog() {
        int stockType = Stocks.getStockType(mStock.marketId);
        return stockType == 3
                || stockType == 11;
    }

    protected void initData() {

        mNameView.setText(mStock.name);

        // Futures with a non-empty trade code show that code instead of the plain code.
        String code = mStock.code;
        //期货有交易代码时显示交易代码
        if (Stocks.isFutures(mStock.marketId)
                && !TextUtils.isEmpty(mStock.tradeCode)) {
            code = mStock.tradeCode;
        }
        mCodeView.setText(code);
    }

    @SuppressLint("CommitTransaction")
    private void initFragments() {
        // Both transactions are committed with commitAllowingStateLoss, so this does not throw
        // when it runs after state has been saved.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // The factory picks fragment classes by stock type and may return null for either slot; a
        // null slot is simply left empty.
        FragmentFactory factory = new FragmentFactory(Stocks.getStockType(mStock.marketId));

        boolean isFragmentTaxisReAdd = fm.findFragmentByTag(TAXIS) != null;
        DzBaseFragment taxisFragment = factory.createLandscapeTaxisFragment();
        Bundle bundle = createBundle();
        if (null != taxisFragment) {
            // The handicap fragment always gets "type" 1, while the chart fragment gets mCurrentId
            // under the same key, so each fragment needs its own bundle.
            bundle.putInt("type", 1);
            taxisFragment.setArguments(bundle);
            // Replace is used when a fragment with this tag is already registered, for example one
            // restored after recreation, so two do not stack in the container.
            if (isFragmentTaxisReAdd) {
                ft.replace(R.id.fragment_handicap_content_layout_id, taxisFragment, TAXIS);
            } else {
                ft.add(R.id.fragment_handicap_content_layout_id, taxisFragment, TAXIS);
            }
        }

        boolean isFragmentChartReAdd = fm.findFragmentByTag(CHART) != null;
        // The same variable now holds the chart fragment.
        taxisFragment = factory.createLandscapeChartFragment();
        bundle = createBundle();
        if (null != taxisFragment) {

            bundle.putBoolean("isClearData", isClearData);

            //主图指标
            bundle.putString("mainSkill", mMainSkill);

            //副图指标
            bundle.putString("subSkill", mSubSkill);

            bundle.putInt("weight", mWeight);

            //当前图形模式
            bundle.putInt("type", mCurrentId);

            taxisFragment.setArguments(bundle);
            if (isFragmentChartReAdd) {
                ft.replace(R.id.chart_layout_id, taxisFragment, CHART);
            } else {
                ft.add(R.id.chart_layout_id, taxisFragment, CHART);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Returns a new bundle on each call, carrying the serialized mStock under "object" and the
     * flag "what" set to true.
     */
    private Bundle createBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", mStock);
        bundle.putBoolean("what", true);
        return bundle;
    }

    /**
     * Subscribes only when the stock is non-empty according to CollectionUtils and its market
     * needs quotes according to SubscribeUtils.
     */
    private void initPush(BaseStock mStock) {
        if (!CollectionUtils.isEmpty(mStock)
                && SubscribeUtils.needQuote(this, mStock.marketId)) {
            PushSocketManager.getInstance().subscribeMark(mStock, this);
        }
    }

    /**
     * Wraps the stock as a single SimpleStock. pushType is 1 for index and block markets and 3 for
     * HS, futures and HK stocks; other markets keep whatever getSimpleStock set.
     */
    private List<SimpleStock> getStocksForPush(BaseStock stock) {
        List<SimpleStock> pushList = new ArrayList<>(1);
        SimpleStock simpleStock = stock.getSimpleStock();
        if (Stocks.isIndex(stock.marketId)
                || Stocks.isBlockMarket(stock.marketId)) {
            simpleStock.pushType = 1;
        } else if (Stocks.isHSMarket(stock.marketId)
                || Stocks.isFutures(stock.marketId)
                || Stocks.isHKStock(stock.marketId)) {
            simpleStock.pushType = 3;
        }
        pushList.add(simpleStock);
        return pushList;
    }

    /**
     * Unsubscribes first so pushes for the old stock stop. It then repoints mStock and mSymbol,
     * refreshes the title, rebuilds both fragments, requests quotes and subscribes for the new
     * stock, in that order.
     */
    private void changeStock(BaseStock stock) {
        PushSocketManager.getInstance().unsubscribe(this);
        mStock = stock;
        mSymbol = new Symbol();
        mSymbol.market = mStock.marketId;
        mSymbol.code = mStock.code;
        initData();
        removeAllFragmentAndCreate();
        requestSymbolQuotation();
        initPush(mStock);
    }

    /**
     * 完全移除fragment,再重新创建
     */
    private void removeAllFragmentAndCreate() {
        // Removal is committed as its own transaction before initFragments queues the new one.
        // Because commits run later, initFragments may still find the old tags and choose replace;
        // the removal is queued first either way.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        AbsHandicapFragment handicapFragment = getHandicapFragment();
        AbstractChartFragment aFragment = getChartFragment();
        if (null != handicapFragment) {
            ft.remove(handicapFragment);
        }
        if (null != aFragment) {
            ft.remove(aFragment);
        }
        ft.commitAllowingStateLoss();
        initFragments();
    }

    /**
     * Re-requests quotations and asks the chart fragment to reload its own data.
     */
    private void refresh() {
        requestSymbolQuotation();
        AbstractChartFragment fragment = getChartFragment();
        if (null != fragment) {
            fragment.onRefresh();
        }
    }

    /**
     * Tells the presenter whether this market needs quotes and stops there if not. Otherwise it
     * requests the stock, adds a sort type for indexes or a block request for block markets, and
     * adds the long-click request for warrants. HK markets and indexes also fetch 52-week
     * extremes.
     */
    private void requestSymbolQuotation() {
        SimpleStock simpleStock;
        boolean isTrue;
        simpleStock = new SimpleStock(mStock.marketId, mStock.code);
        isTrue = SubscribeUtils.needQuote(this, simpleStock.marketId);
        mPresenter.setStockChecked(simpleStock, isTrue);
        if (isTrue) {
            mPresenter.onStockClick(simpleStock);

            if (Stocks.isIndex(simpleStock.marketId)) {
                mPresenter.setSortType(simpleStock.marketId);
            } else if (Stocks.isBlockMarket(simpleStock.marketId)) {
                // The block id is parsed from mStock.tradeCode with NumberUtils.toInt.
                mPresenter.onBlockStockClick(
                        new BlockStock(simpleStock.marketId
                                , simpleStock.code
                                , NumberUtils.toInt(mStock.tradeCode)
                        ), NumberUtils.toInt(mStock.tradeCode));
            }
            if (Stocks.isWarrant(simpleStock.marketId)) {
                mPresenter.onStockLongClick(simpleStock);
            }

            if (Stocks.isHKMarket(simpleStock.marketId)
                    || Stocks.isIndex(simpleStock.marketId)) {
                requestKlineData52Week();
            }
        }
    }

    /**
     * Requests daily K-lines up to the local time and computes the 52-week high and low from the
     * first returned data set. The result is posted to the handicap fragment on the UI thread in
     * the order get52WeekHighLow returns.
     */
    private void requestKlineData52Week() {
        MarketDataRepository2 repository2 = new MarketDataRepository2(this);
        String time = DateTimeUtils.getLocalTime();
        repository2.requestDailyKline(mStock.getSimpleStock(), time, new AbstractListDataCallback<KlineDataSet>() {
            @Override
            public void onUpdateDataList(List<KlineDataSet> dataList, int totalPages, String firstPageData) {
                final double[] highLow = ChartUtils.get52WeekHighLow(dataList.get(0).klines);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AbsHandicapFragment fragment = getHandicapFragment();
                        if (null != fragment) {
                            fragment.setWeek52HighLow(highLow[0], highLow[1]);
                        }
                    }
                });
            }
        });
    }

    private void onLocalSearchClicked() {
        // Works on a copy so the reordering in initStockList leaves mStocks untouched. The popup
        // is anchored below the arrow layout, and a pick goes to changeStock.
        ArrayList<BaseStock> stockList = new ArrayList<>(mStocks);
        initStockList(stockList);
        new StockListPopup(this, stockList).show(mArrowLayout, new StockNameListAdapter.OnStockClickListener() {
            @Override
            public void onStockClick(BaseStock stock) {
                changeStock(stock);
            }
        });
    }

    @Override
    public void updateSymbolQuotation(List<Symbol> symbolArrayList) {
        // The first symbol is merged into mSymbol on the calling thread, and then both fragments
        // receive that same object on the UI thread.
        mSymbol.copy(symbolArrayList.get(0));

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AbsHandicapFragment fragment = getHandicapFragment();
                AbstractChartFragment chartFragment = getChartFragment();
                if (null != fragment) {
                    fragment.updateView(mSymbol);
                }
                if (null != chartFragment) {
                    chartFragment.updateView(mSymbol);
                }
            }
        });
    }

    @Override
    public void updateMarketUpDown(UpDownNum upDownList) {

        // Handicap-only updates like this one, finance and warrant all follow the same pattern:
        // post to the UI thread, then skip the update if the fragment is gone.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AbsHandicapFragment fragment = getHandicapFragment();
                if (null != fragment) {
                    fragment.updateView(upDownList);
                }
            }
        });
    }

    @Override
    public void updateFinanceData(Finance finance) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AbsHandicapFragment fragment = getHandicapFragment();
                if (null != fragment) {
                    fragment.updateView(finance);
                }
            }
        });
    }

    @Override
    public void updateSymbolWarrant(SymbolWarrant symbolWarrant) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AbsHandicapFragment fragment = getHandicapFragment();
                if (null != fragment) {
                    fragment.updateView(symbolWarrant);
                }
            }
        });
    }

    @Override
    public void setPresenter(StockContract.MarketPresenter presenter) {
        mPresenter = presenter;
        requestSymbolQuotation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_big_chart;
    }

    public Context getViewContext() {
        return this;
    }

    private AbsHandicapFragment getHandicapFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAXIS);
        if (null != fragment
                && fragment instanceof AbsHandicapFragment) {
            return (AbsHandicapFragment) fragment;
        }
        return null;
    }

    private AbstractChartFragment getChartFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CHART);
        if (null != fragment
                && fragment instanceof AbstractChartFragment) {
            return (AbstractChartFragment) fragment;
        }
        return null;
    }

    @Override
    public void onTickListPush(final List<TickPush> tickPushList) {
        // Ticks are dropped when the current market does not need quotes. The CHART fragment is
        // looked up on the calling thread and is fed only if it implements TickPushCallback.
        if (!SubscribeUtils.needQuote(this, mStock.marketId)) {
            return;
        }
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(CHART);
        if (fragment instanceof TickPushCallback) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((TickPushCallback) fragment).updateTickPushList(tickPushList);
                }
            });
        }
    }

    /**
     * Broker-set pushes are ignored by this screen.
     */
    @Override
    public void onBrokerSetPush(BrokerSet brokerSetPush) {

    }

    @Override
    public void onQuoteListPush(final List<Symbol> quoteList) {
        // Entries matching mSymbol are merged with copyPush, and entries for other stocks are
        // skipped. The handicap and chart then get mSymbol via the UI thread, while the full list
        // goes to the chart fragment directly, not through runOnUiThread.
        if (SubscribeUtils.needQuote(this, mStock.marketId)) {
            for (Symbol s : quoteList) {
                if (mSymbol.isSameAs(s)) {
                    mSymbol.copyPush(s);
                }
            }
            updateHandicapFragment(mSymbol, null, null);
            updateStockChartFragment(mSymbol);
            AbstractChartFragment fragment = getChartFragment();
            if (null != fragment) {
                fragment.updatePushList(quoteList);
            }
        }
    }

    @Override
    public void onServerTimePush(String serverTime) {
        // Unlike the other push handlers, this one calls the fragment directly on the calling
        // thread.
        AbsHandicapFragment fragment = getHandicapFragment();
        if (null != fragment) {
            fragment.updateServerTimePush(serverTime);
        }
    }

    /**
     * One poster for three kinds of data; each null argument is skipped, and onQuoteListPush
     * passes only the symbol.
     */
    private void updateHandicapFragment(final Symbol symbolValue, final UpDownNum upDownValue
            , final Finance financeValue) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AbsHandicapFragment fragment = getHandicapFragment();
                if (null != fragment) {
                    if (null != symbolValue) {
                        fragment.updateView(symbolValue);
                    }
                    if (null != upDownValue) {
                        fragment.updateView(upDownValue);
                    }
                    if (null != financeValue) {
                        fragment.updateView(financeValue);
                    }
                }
            }
        });
    }

    /**
     * Posts a symbol update to the chart fragment, doing nothing if the fragment is gone by the
     * time the UI thread runs it.
     */
    private void updateStockChartFragment(final Symbol symbol) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AbstractChartFragment fragment = getChartFragment();
                if (null != fragment) {
                    fragment.updateView(symbol);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back forces portrait, finishes and consumes the event; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public HandlerThread getHandlerThread() {
        // Each Creator method is null-guarded, so calls before initView creates the helper do
        // nothing or return null.
        if(mCyvivioIndexHelper!=null){
            return mCyvivioIndexHelper.getHandlerThread();
        }
        return null;
    }

    @Override
    public void startHandlerThread() {

        if(mCyvivioIndexHelper!=null){
            mCyvivioIndexHelper.startHandlerThread();
        }
    }

    @Override
    public void quit() {

        if(mCyvivioIndexHelper!=null){
            mCyvivioIndexHelper.quit();
        }

    }

    /**
     * 记录当前横屏所点击的图形类型
     * @param code
     */
    @Override
    public void nextStep(int code,String error) {

        // A code of -1 keeps the current mode. Any other value is stored as-is and used as "type"
        // the next time initFragments runs.
        if (code != -1) {
            mCurrentId = code;
        }
    }

    /**
     * A drop-down list of stock names; a pick dismisses the popup and reports the chosen stock to
     * the caller's listener.
     */
    private static class StockListPopup {

        private Context context;

        private List<BaseStock> stocks;

        StockListPopup(Context context, List<BaseStock> stocks) {
            this.context = context;
            this.stocks = stocks;
        }

        public void show(View anchor, final StockNameListAdapter.OnStockClickListener listener) {
            // 126 dp wide and wrapping its height. Being focusable and outside-touchable lets a
            // tap outside close it.
            final PopupWindow popupWindow = new PopupWindow(BUtils.dp2px(126), ActionBar.LayoutParams.WRAP_CONTENT);
            popupWindow.setContentView(createRecyclerView(popupWindow, listener));
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E4E4E4")));//设置背景
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismisses only while still showing, so the dismiss call inside this listener
                    // does not run twice.
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            //设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
            popupWindow.showAsDropDown(anchor, 0, 0);
        }

        private RecyclerView createRecyclerView(final PopupWindow popupWindow
                , final StockNameListAdapter.OnStockClickListener listener) {

            RecyclerView recyclerView = new RecyclerView(context);
            final StockNameListAdapter nameListAdapter = new StockNameListAdapter(context, stocks);
            nameListAdapter.setStockClickListener(new StockNameListAdapter.OnStockClickListener() {
                @Override
                public void onStockClick(BaseStock stock) {
                    // The popup closes before the listener runs, so changeStock works with the
                    // popup already dismissed.
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.onStockClick(stock);
                    }
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(nameListAdapter);
            recyclerView.addItemDecoration(new GridSpacingDecoration(1, 1, 1, 1));
            // Scrolls toward the middle, where initStockList placed the current stock. For
            // example, 20 items give 20/2-3=7 and put item 10 about three rows into view; 4 items
            // give -1, which is clamped to 0.
            int position = nameListAdapter.getItemCount() / 2 - 3;
            recyclerView.scrollToPosition(position > 0 ? position : 0);
            return recyclerView;
        }
    }

}
