/*
 * Base screen that pages through a list of stocks with a ViewPager, one fragment per stock, and
 * keeps a shared title bar, bottom action bar and live push subscription in step with the visible
 * page. The stock list and start index are read once, while the pager adapter is being built. Each
 * page change then refreshes the title, the optional-stock button and the bottom menu through
 * onPagerChanged. Subclasses supply the fragments, the optional-stock state and the menu actions.
 * Push callbacks are forwarded to the fragment on the current page, and the push subscription is
 * dropped in onPause and renewed in onResume.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.StockContract;
import com.telrerel.yxg.chart.MarketTouchState;
import com.telrerel.yxg.databinding.StockDetailBindingBase;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.RelativeWarrantOption;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.adapter.market.quotation.AbsCommonDetailAdapter;
import com.telrerel.yxg.view.dialog.StockDetailBottomDialogBuilder;
import com.telrerel.yxg.view.widget.market.CommonDetailTitleHandler;
import com.telrerel.yxg.view.widget.viewpage.NewViewPager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsCommonDetailActivity extends BaseActivity<StockDetailBindingBase>
        implements View.OnClickListener,
        StockContract.TriggerListener,
        StockContract.PushTriggerListener,
        PushListeners.Listener,
        CommonDetailTitleHandler.OnCommonDetailTitleClickListener {
    View buy_sell_center_line;
    /**
     * Index of the page being shown. It is set from the intent extra, by the page listener and by
     * the arrow buttons, and each of these keeps it within 0..mCount-1.
     */
    protected int mPosition = 0;
    protected String mPageFrom;
    /**
     * Set in onPause so that the next onResume knows to run onPagerChanged again for the current
     * page.
     */
    protected boolean isPause = false;
    protected CommonDetailTitleHandler mTitleHandler;
    protected NewViewPager mViewPager;
    protected TextView mDelayQuoteView;
    protected AbsCommonDetailAdapter<BaseStock> mAdapter;
    protected List<BaseStock> mStocks;
    /**
     * Page count taken from the adapter in initData; the arrow buttons use it to wrap around.
     */
    protected int mCount;
    protected LinearLayout ll_add_optional;
    LinearLayout ll_buy_sell;
    protected TextView tv_buy_in;//买入
    protected TextView tv_sell_out;//卖出
    protected LinearLayout ll_more;
    /**
     * Value passed to onBottomMenuClicked; the subclass maps each of these constants to an action.
     */
    protected static final int BOTTOM_INDEX_AddOptional = 0;//加自选
    ImageView iv_add_optional;
    TextView tv_add_optional;
    StockDetailBottomDialogBuilder bottomDialogBuilder;
    /**
     * Screen on/off receiver, registered in initView and unregistered in onDestroy.
     */
    private BroadcastRegister mScreenRegister;
    protected static final int BOTTOM_INDEX_Warn = 1;//报警提醒
    protected static final int BOTTOM_INDEX_DaLiShi = 2;//大立室
    protected static final int BOTTOM_INDEX_Wolun = 3; // 窝轮
    protected static final int BOTTOM_INDEX_Qiquan = 4; // 期权


    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_abs_common_detail;
    }

    /**
     * Binds the views and listeners before initChildView so subclasses can use them. initData runs
     * last because it needs the pager, the title handler and the bottom bar already in place.
     */
    @Override
    protected void initView(StockDetailBindingBase stockDetailBindingBase) {
        View topLayout = findViewById(R.id.top_layout_id);
        mTitleHandler = new CommonDetailTitleHandler(topLayout);
        mViewPager = findViewById(R.id.view_pager_id);
        mDelayQuoteView = findViewById(R.id.delay_quote_id);
        mDelayQuoteView.setOnClickListener(this);
        ll_buy_sell = findViewById(R.id.ll_buy_sell);
        tv_buy_in = findViewById(R.id.tv_buy_in);
        tv_sell_out = findViewById(R.id.tv_sell_out);
        ll_more = findViewById(R.id.ll_more);
        buy_sell_center_line = findViewById(R.id.buy_sell_center_line);
        ll_add_optional = findViewById(R.id.ll_add_optional);
        iv_add_optional = findViewById(R.id.iv_add_optional);
        tv_add_optional = findViewById(R.id.tv_add_optional);
        tv_buy_in.setOnClickListener(this);
        tv_sell_out.setOnClickListener(this);
        ll_more.setOnClickListener(this);
        ll_add_optional.setOnClickListener(this);
        initBottomDialogBuidler();
        mTitleHandler.setOnCommonDetailTitleClickListener(this);
        // Keeps mPosition in step with swipes as well as arrow clicks, and refreshes the title and
        // menus for the newly selected page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                onPagerChanged(position);
            }
        });
        findViewById(R.id.search_layout_id).setOnClickListener(this);
        initChildView();
        // 锁屏和开屏的监听
        mScreenRegister = BroadcastRegister.register(this, new BroadcastRegister.Callback() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.infoWithTag("stock_detail", "action:"+intent.getAction());
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    onScreenOn();
                } else if(Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    onScreenOff();
                }
            }
        }, Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF);
        initData();
    }

    /**
     * Builds the dialog only once; repeated calls keep the existing builder. Three of its entries
     * map to the DaLiShi, Wolun and Qiquan indexes, and every click in it is tracked.
     */
    void initBottomDialogBuidler()
    {
        if (this.bottomDialogBuilder == null) {
            bottomDialogBuilder = new StockDetailBottomDialogBuilder();
            bottomDialogBuilder.build(this, new StockDetailBottomDialogBuilder.OnDialogClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == R.id.ll_dalishi) {
                        onBottomMenuClicked(view, BOTTOM_INDEX_DaLiShi);
                    } else if (view.getId() == R.id.ll_wolun) {
                        onBottomMenuClicked(view, BOTTOM_INDEX_Wolun);
                    } else if (view.getId() == R.id.ll_qiquan) {
                        onBottomMenuClicked(view, BOTTOM_INDEX_Qiquan);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }, null);
        }
    }

    protected abstract void initChildView();

    /**
     * Creating the adapter also reads the stock list and start index, so mStocks and mPosition are
     * set before mCount is read. The pager keeps up to three pages alive on each side of the
     * current one.
     */
    protected void initData() {
        //pager adapter;
        mAdapter = createPagerAdapter();
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);
        // data
        mCount = mAdapter.getCount();
        // Clamps the index again, this time against the adapter's own count. For example, a start
        // index of 5 with 3 pages falls back to 0.
        mPosition = mPosition < mCount ? mPosition : 0;

        // Selecting the page the pager already shows (index 0 right after setAdapter) fires no
        // onPageSelected. onPagerChanged is therefore called directly so the title and menus are
        // filled for the first page.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(mPosition);
                onPagerChanged(mPosition);
            }
        });
        initChildData();
    }

    protected abstract void initChildData();

    /**
     * readDataByBundle fills mStocks here, before the list is handed to the adapter.
     */
    protected AbsCommonDetailAdapter createPagerAdapter() {
        readDataByBundle();
        return new AbsCommonDetailAdapter<BaseStock>(getSupportFragmentManager(), mStocks) {
            @Override
            protected Fragment createFragment(int position) {
                return AbsCommonDetailActivity.this.createFragment(position);
            }
        };
    }

    protected abstract Fragment createFragment(int position);

    /**
     * Never returns null. An index outside the list gives a fresh empty BaseStock, so callers only
     * see blank fields in that case.
     */
    public BaseStock getCurrentItem() {
        if (mStocks != null && mStocks.size() > mPosition && mPosition >= 0) {
            return mStocks.get(mPosition);
        } else {
            return new BaseStock();
        }
    }

    /**
     * The stock list comes through a static holder rather than the intent. The holder is cleared
     * right after reading, so a second read finds null.
     */
    protected void readDataByBundle() {
        Bundle extras = getIntent().getExtras();
        List<BaseStock> baseStocks = MarketTouchState.liveTouchHelperHolder.get();
        MarketTouchState.liveTouchHelperHolder.set(null);
        if (extras != null) {
            mPosition = extras.getInt("arg", 0);
            mPageFrom = extras.getString("from", null);
        }
        if (baseStocks == null) { // 某些情况有可能出现list为空,那么创建一个
            baseStocks = new ArrayList<>(1);
        }
        // An empty list also gets one blank stock. As a result mStocks has at least one entry and
        // index 0 is always valid.
        if (baseStocks.size() == 0) {
            BaseStock stock = new BaseStock();
            baseStocks.add(stock);
        }
        mStocks = baseStocks;
        // the passed position may not fit a list that had to be recreated
        if (mPosition < 0 || mPosition >= mStocks.size()) {
            mPosition = 0;
        }
        setTitle(mStocks.get(mPosition).name + "-" + mStocks.get(mPosition).code);
    }

    @Override
    public void onBackClicked(View v) {
        finish();
    }

    @Override
    public void onLeftIconClicked(View v) {
        // Wraps from the first page to the last; with mCount 3, index 0 becomes 2. The page
        // listener then sets mPosition to the same value again.
        if (--mPosition < 0) {
            mPosition = mCount - 1;
        }
        mViewPager.setCurrentItem(mPosition, true);
    }

    @Override
    public void onRightIconClicked(View v) {
        // Wraps from the last page to the first; with mCount 3, index 2 becomes 0.
        if (++mPosition >= mCount) {
            mPosition = 0;
        }
        mViewPager.setCurrentItem(mPosition, true);
    }

    @Override
    public void onSearchClicked(View v) {
        //记录点击事件
        BaseStock item = getCurrentItem();
        ViewClickTracker.getInstance().trackViewClick(v, (item.name + "-" + item.code), "搜索");
        NewSearchActivity.start(this);
    }

    /**
     * Runs on each page selection, on first display and after a pause. A null item from the
     * adapter skips the title update, but the optional state is still refreshed and the bottom
     * menu is updated with a blank stock.
     */
    protected void onPagerChanged(final int position) {
        // update market handler value.
        BaseStock item = mAdapter.getItemData(position);
        if (item != null) {
            String code;
            // Futures show their trade code when they have one; other stocks show the plain code.
            // An empty value shows as --.
            if (Stocks.isFutures(item.marketId) && !TextUtils.isEmpty(item.tradeCode)) {
                code = item.tradeCode;
            } else {
                code = item.code;
            }
            mTitleHandler.setTitle(!TextUtils.isEmpty(item.name) ? item.name : "--");
            mTitleHandler.setSubtitle(TextUtils.isEmpty(code) ? "--" : code);
            // The title bar is hidden on block-market pages.
            if (Stocks.isBlockMarket(item.marketId)) {
                mTitleHandler.setVisibility(View.GONE);
            } else {
                mTitleHandler.setVisibility(View.VISIBLE);
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.showFragment(position);
                }
            }
        });
        //optional stock.
        this.updateOptionalState();
        updateBottomMenuState(item == null ? new BaseStock() : item);
    }

    private void initPush(BaseStock item) {
        //push socket.
        PushSocketManager.getInstance().subscribeMark(item, this);
    }

    private void updateBottomMenuState(BaseStock item)
    {
        // Only HK stocks with a nonzero stock type get the subclass menu hook and a
        // relative-warrant request, and a new repository is created on each call. Each returned
        // option goes to handleRelativeWarrantOption; an empty list or an error passes null
        // instead.
        if (Stocks.isHKStock(item.marketId) && Stocks.getStockType(item.marketId) != 0) {
            updateHKStockBottomMenuState(item);
            MarketDataRepository2 repository2 = new MarketDataRepository2(this);
            repository2.requestRelativeWarrants(item.code, new AbstractListDataCallback<RelativeWarrantOption>() {
                @Override
                public void onUpdateDataList(List<RelativeWarrantOption> dataList, int totalCount, String msg) {
                    if (dataList != null && dataList.size() > 0) {
                        for(RelativeWarrantOption info : dataList) {
                            handleRelativeWarrantOption(info);
                        }
                    } else {
                        handleRelativeWarrantOption(null);
                    }
                }

                @Override
                public void onUpdateError(int errorCode, String msg) {
                    handleRelativeWarrantOption(null);
                }
            });

        } else {
            // For every other stock, buy and sell are disabled and grayed, the more button is
            // hidden, and the dialog's three entries are turned off.
            buy_sell_center_line.setVisibility(View.VISIBLE);
            tv_sell_out.setEnabled(false);
            tv_buy_in.setEnabled(false);
            tv_sell_out.setBackgroundColor(this.getApplicationContext().getResources().getColor(R.color.gray));
            tv_buy_in.setBackgroundColor(this.getApplicationContext().getResources().getColor(R.color.gray));

            ll_add_optional.setVisibility(View.VISIBLE);
            ll_more.setVisibility(View.GONE);
            if (this.bottomDialogBuilder != null) {
                this.bottomDialogBuilder.setDaLiShiVisiable(false);
                this.bottomDialogBuilder.setQiquanVisiable(false);
                this.bottomDialogBuilder.setWolunVisiable(false);
            }
        }
    }

    /**
     * Hook called once per returned warrant option, or once with null when none came back or the
     * request failed. It is empty here.
     */
    protected void handleRelativeWarrantOption(RelativeWarrantOption info)
    {
    }

    protected void updateHKStockBottomMenuState(BaseStock item)
    {

    }

    /**
     * Called on every page change so that the button reflects the stock now shown.
     */
    protected void updateOptionalState() {
        boolean added = isOptionalAdded();
        setAddOptionalState(added);
    }

    protected abstract boolean isOptionalAdded();

    protected void setAddOptionalState(boolean added) {
        // An added stock shows the set label and icon in red. Otherwise the button shows the add
        // label and icon in the title color.
        if (added) {
            tv_add_optional.setText("设自选");
            iv_add_optional.setImageResource(R.mipmap.stock_img_set);
            tv_add_optional.setTextColor(ContextCompat.getColor(this,R.color.color_red));
        } else {
            tv_add_optional.setText("加自选");
            iv_add_optional.setImageResource(R.mipmap.stock_img_add);
            tv_add_optional.setTextColor(ContextCompat.getColor(this,R.color.color_title_text));
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // clicks on the buy/sell buttons are only tracked
        if (viewId == R.id.delay_quote_id) {
            onDelayQuoteClicked(v);
        } else if(viewId == R.id.ll_add_optional){
            onBottomMenuClicked(v, BOTTOM_INDEX_AddOptional);
        }else if(viewId == R.id.ll_more){
            // The dialog may not exist; in that case the click is only tracked.
            if (bottomDialogBuilder.dialog != null) {
                bottomDialogBuilder.dialog.show();
            }
        } else if (viewId == R.id.search_layout_id) {
            onSearchClicked(v);
        }
        // Every click, whether handled or not, is reported to the click tracker after dispatch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected void setOptionalEnabled(boolean enabled) {
        this.ll_add_optional.setEnabled(enabled);
    }


    protected abstract void onDelayQuoteClicked(View view);

    protected abstract void onBottomMenuClicked(View view, int btnIndex);


    protected void doOptionals() {

    }

    protected void onScreenOn() {

    }

    protected void onScreenOff() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the holder in case the list was never read, then stops the screen receiver
        // registered in initView.
        MarketTouchState.liveTouchHelperHolder.set(null);
        mScreenRegister.unregister();
    }

    @Override
    public void onTickListPush(List<TickPush> tickPushes) {
        // Push data goes only to the fragment on the current page. It is dropped when that
        // fragment does not implement the listener.
        PushListeners.Listener listener = getPush();
        if (listener != null) {
            listener.onTickListPush(tickPushes);
        }
    }

    @Override
    public void onQuoteListPush(List<Symbol> symbols) {
        PushListeners.Listener listener = getPush();
        if (listener != null) {
            listener.onQuoteListPush(symbols);
        }
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {
        PushListeners.Listener listener = getPush();
        if (listener != null) {
            listener.onBrokerSetPush(brokerSet);
        }
    }

    @Override
    public void onServerTimePush(String time) {
        PushListeners.Listener listener = getPush();
        if (listener != null) {
            listener.onServerTimePush(time);
        }
    }

    /**
     * Reads the pager's current item rather than mPosition. Returns null until both the adapter
     * and the pager exist.
     */
    private PushListeners.Listener getPush() {
        if (mAdapter != null && mViewPager != null) {
            int position = mViewPager.getCurrentItem();
            Fragment fragment = mAdapter.getFragment(position);
            if (fragment instanceof PushListeners.Listener) {
                return ((PushListeners.Listener) fragment);
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The touch-intercept helper is held in static state, so it is set while this screen is in
        // front and cleared again in onPause.
        MarketTouchState.setTouchInterceptHelper(mViewPager.getTouchInterceptHelper());
        // After a pause, the current page is run through onPagerChanged again so the title,
        // optional state and menus reflect any change made while paused.
        if (isPause) {
            isPause = false;
            onPagerChanged(mPosition);
        }
        BaseStock item = getCurrentItem();
        // Subscribes to push only when SubscribeUtils allows quotes for the stock's market. The
        // subscription is undone in onPause.
        if (item != null && SubscribeUtils.needQuote(this, item.marketId)) {
            initPush(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        MarketTouchState.setTouchInterceptHelper(null);
        // Drops this screen's push subscription, undoing the subscribe made in onResume or
        // onPushTriggered.
        PushSocketManager.getInstance().unsubscribe(this);
    }

    @Override
    public void onChangePctTriggered(String changePrice, String changePercent, int changeType) {
        if (mTitleHandler != null) {
            mTitleHandler.handlePriceAndChangePct(changePrice, changePercent, changeType);
        }
    }

    @Override
    public void onStockCodeTriggered(String stockCode) {
        if (mTitleHandler != null) {
            mTitleHandler.handleStockCode(stockCode);
        }
    }

    @Override
    public void onPushTriggered() {
        // Repeats the onResume subscription check on demand; the log records whether push was
        // registered.
        BaseStock item = getCurrentItem();
        if (item != null && SubscribeUtils.needQuote(this, item.marketId)) {
            Log.i("serverTime", "注册了推送");
            initPush(item);
        }
        else {
            Log.i("serverTime", "没权限，不注册推送");
        }
    }

    @Override
    public void onBackPressed() {
        View v = findViewById(R.id.handicap_content_layout_id);
        View background = findViewById(R.id.stock_shadow_background);
        // When the handicap panel is open, back first closes it and its shadow. Only a press with
        // the panel closed leaves the screen.
        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
            background.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
