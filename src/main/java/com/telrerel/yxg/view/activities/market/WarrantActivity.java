/*
 * Shows the warrant and bull/bear screen for one underlying stock: a live quote header, a filter
 * bar, and a fragment listing the matching instruments. The stock comes from the "object" extra
 * and defaults to HKEX_00388. initContentView builds the header, the filter helper and the list
 * fragment. initContentData asks WarrantQueryLoader for the underlying quote. updateView renders
 * the quote and subscribes to pushes. Quote pushes are merged into mStock under its lock, and a
 * Handler message redraws the header on the main thread. Each change in the filter bar hands an
 * updated WarrantQuery to the fragment.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telrerel.yxg.callback.StepCallback;
import com.telrerel.yxg.callback.ViewUpdater;
import com.telrerel.yxg.chart.IndexStockConstants;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.stock.detail.WarrantQuery;
import com.telrerel.yxg.stock.detail.WarrantQueryLoader;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.view.fragment.market.quotation.hk.WarrantStockQuoteFragment;
import com.telrerel.yxg.view.widget.market.StockInfoHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 认股证
 */

public class WarrantActivity extends AppBaseActivity implements Handler.Callback,
        ViewUpdater<Symbol>, PushListeners.Listener {

    /**
     * Receives the query on creation and again on each filter change.
     */
    private WarrantStockQuoteFragment mWarrantFragment;
    /**
     * This is the underlying stock; the push callback and the UI thread both change it, so every
     * access locks on it.
     */
    private BaseStock mStock;
    /**
     * Writes price, change and change percent into the three header text views.
     */
    private StockInfoHelper mStockHelper;
    private TextView mNameView;
    /**
     * Bound to the thread that runs onCreate, the main thread, so handleMessage can touch views.
     */
    private Handler mHandler;

    /**
     * Opens the screen for the default underlying HKEX_00388.
     */
    public static void start(Context context) {
        start(context, new BaseStock(IndexStockConstants.HKEX_00388));
    }

    /**
     * Wraps the stock under the "object" key, which readBundle reads back.
     */
    public static void start(Context context, BaseStock stock) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", stock);
        start(context, true, bundle, WarrantActivity.class);
    }

    /**
     * Launches the given class with the bundle; the start flag takes no part in the launch.
     */
    public static void start(Context context, boolean start,
                             Bundle bundle, Class clz) {

        Intent intent = new Intent(context, clz);
        intent.putExtras(bundle);
        // A non-activity context has no task to join, so the new-task flag is added; without it
        // startActivity would fail from such a context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Sets the title bar text; the later initContentData call replaces it with the
     * R.string.warrant text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("窝轮牛熊");
        View titleView = findViewById(R.id.title_layout_id);
        setTitleBar(titleView);
        // Handler(this) routes messages to handleMessage on the main looper.
        mHandler = new Handler(this);
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.activity_market_warrant;
    }

    /**
     * Subscribes this activity to pushes for the underlying stock only. A list of one item is
     * built because subscribe takes a list.
     */
    private void registerPushParameter() {
        ArrayList items = new ArrayList<>(1);
        items.add(mStock.getSimpleStock());
        PushSocketManager.getInstance().subscribe(items, this);
    }

    /**
     * readBundle must run first, because the fragment query and the trend button below both use
     * mStock.
     */
    @Override
    protected void initContentView(View rootView) {
        // Sets mStock from the launch extras before anything reads it.
        readBundle();

        mSearchView.setVisibility(View.VISIBLE);

        View nameView = rootView.findViewById(R.id.name_id);
        mNameView = (TextView) nameView;

        mStockHelper = new StockInfoHelper(this,
                (TextView) rootView.findViewById(R.id.price_id),
                (TextView) rootView.findViewById(R.id.stock_change_id),
                (TextView) rootView.findViewById(R.id.stock_change_pct_id));

        // The filter helper finds its four tab views in rootView and opens its option panels
        // inside this container.
        FrameLayout filterView = rootView.findViewById(R.id.warrant_search_layout_id);
        WarrantFilterHelper filterHelper = new WarrantFilterHelper(this, rootView, filterView);
        // Each filter change hands the rebuilt query to the fragment, which may not exist yet at
        // the time of the call.
        filterHelper.setListener(new StepCallback<WarrantQuery>() {
            @Override
            public void nextStep(WarrantQuery parameter, int step, String action) {
                if (mWarrantFragment != null) {
                    mWarrantFragment.updateWarrantParameter(parameter);
                }
            }
        });

        // Opens the detail screen for the underlying stock as a list of one.
        View trendView = rootView.findViewById(R.id.check_trend_id);
        trendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.getInstance().trackViewClick(view, "窝轮牛熊", "查看走势");
                List<BaseStock> items = new ArrayList<>(1);
                items.add(mStock);
                HkStockDetailActivity.start(WarrantActivity.this, items);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //mWarrantFragment
        mWarrantFragment = new WarrantStockQuoteFragment();
        // buildParameter returns the helper's own query object, so the stock set here stays on it.
        // Later filter callbacks pass that same object, still holding the stock.
        WarrantQuery parameter = filterHelper.buildParameter();
        // The fragment reads the stock from this query to scope the list to one underlying.
        parameter.setStock(mStock.getSimpleStock());

        Bundle bundle = new Bundle();
        bundle.putSerializable("object", parameter);
        mWarrantFragment.setArguments(bundle);

        // commitAllowingStateLoss lets the add go through even if the activity state was already
        // saved; the cost is that the transaction can be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.warrant_layout_id, mWarrantFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Replaces the title and starts the quote request once the views exist.
     */
    @Override
    protected void initContentData() {
        setTitle(R.string.warrant);

        request();
    }

    /**
     * When extras exist but hold no stock under "object", the HKEX_00388 default is used.
     */
    private void readBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStock = (BaseStock) bundle.getSerializable("object");

            if (mStock == null) {
                mStock = new BaseStock(IndexStockConstants.HKEX_00388);
            }
        }
    }

    /**
     * Loader callback with the underlying quote: it renders the quote and then starts live pushes.
     * The work is posted to the UI thread because it touches views.
     */
    @Override
    public void updateView(final Symbol symbol) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The header draws from a fresh copy, so only the copy into mStock needs the lock.
                BaseStock stock = new BaseStock();
                stock.copyOnly(symbol);
                // mStock gets the quote and a display name from TransferUtils, under the same lock
                // the push path uses.
                synchronized (mStock) {
                    mStock.copy(symbol);
                    mStock.name = TransferUtils.transferName(WarrantActivity.this, symbol);
                }
                mStockHelper.updateStock(stock);
                mNameView.setText(stock.code + " " + stock.name);

                // Subscribing only after the first quote arrives means push updates are merged
                // into a stock that already holds full quote data.
                registerPushParameter();
            }
        });
    }

    /**
     * Fetches the underlying quote; the result arrives in updateView.
     */
    public void request() {
        //load data
        WarrantQueryLoader loader = new WarrantQueryLoader();
        loader.loadSymbolQuote(this, mStock.getSimpleStock(), this);
    }

    @Override
    protected void onSearchClicked(View view) {
        ViewClickTracker.getInstance().trackViewClick(view, "窝轮牛熊", "搜索");
        NewSearchActivity.startFromWarrant(this);
    }

    /**
     * Unsubscribing after teardown stops pushes from reaching this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        PushSocketManager.getInstance().unsubscribe(this);
    }

    /**
     * Redraws the header from a snapshot of mStock for message 1; any other message is left
     * unhandled and returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Message 1 is the only one sent, by onQuoteListPush.
        if (msg.what == 1) {
            BaseStock stock = new BaseStock();
            // The copy is taken under the lock, so drawing happens outside it and a push cannot
            // change the fields partway through a redraw.
            synchronized (mStock) {
                stock.copy(mStock);
            }
            mStockHelper.updateStock(stock);
            mNameView.setText(stock.code + " " + stock.name);
            return true;
        }
        return false;
    }

    @Override
    public void onServerTimePush(String time) {
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {
    }

    /**
     * Merges each pushed symbol into mStock, then asks the main thread to redraw; the views are
     * not updated here.
     */
    @Override
    public void onQuoteListPush(List<Symbol> symbols) {
        // The whole batch is merged under one lock, so a redraw sees either none of the batch or
        // all of it.
        synchronized (mStock) {
            for (Symbol symbol : symbols) {
                mStock.copyPush(symbol);
            }
        }
        // Repeated pushes each send a message, and each message redraws from the latest state.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onTickListPush(List<TickPush> bucketList) {
    }
}
