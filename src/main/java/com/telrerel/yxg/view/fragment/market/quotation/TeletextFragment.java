/*
 * Shows a stock's quote detail as four tabs (buy/sell levels, broker queue, tick trades, deal
 * statistics) in a ViewFlipper, with an UnderlineHelper row of labels driving selection. Each tab
 * starts as a blank placeholder child. The first time a tab is selected, the placeholder is
 * swapped for its BaseItemAdapter's root view, and the adapter is cached in mTabHandlerArray. A
 * StockDetailPresenter2 created in initLayout delivers data through the listener and push
 * callbacks, which post to the UI handler and forward to the cached adapter for that slot.
 * mTabIndex records the selected tab and decides which slot gets empty, error and retry handling.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.callback.BrokerPushCallback;
import com.telrerel.yxg.listener.OnItemSelectedListener;
import com.telrerel.yxg.callback.StockContract;
import com.telrerel.yxg.callback.StepResultCallback;
import com.telrerel.yxg.callback.SymbolPushCallback;
import com.telrerel.yxg.callback.TickPushCallback;
import com.telrerel.yxg.callback.ViewUpdater;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.DealStatistics;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.stock.detail.StockDetailPresenter2;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.fragment.market.quotation.hk.BaseItemAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.hk.BrokerQueueAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.hk.DealStatisticsTab;
import com.telrerel.yxg.view.fragment.market.quotation.hk.TeletextBuySellAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.hk.TickListFragment;
import com.telrerel.yxg.view.widget.market.UnderlineHelper;
import com.telrerel.yxg.view.widget.market.UnderlineTextView;

import java.util.List;

/**
 * 个股报价->图文
 */
public class TeletextFragment extends AbsCommonStockFragment implements BrokerPushCallback, SymbolPushCallback, TickPushCallback, ViewUpdater<Symbol>, OnItemSelectedListener<Integer>, StockContract.StockDataListener, StepResultCallback {
    /**
     * Number of tabs; it sizes mTabHandlerArray and the placeholder children, and must match the
     * four tab views and the four cases in TabHandlerFactory.
     */
    private static final int SIZE = 4;

    private View views;
    private ViewFlipper mFlipper;
    private UnderlineHelper mUnderlineHelper;
    private UnderlineTextView[] tabs;
    /**
     * Lazily filled cache of tab adapters, indexed by tab position; a null slot means that tab has
     * never been opened, and every forwarder skips it.
     */
    private BaseItemAdapter[] mTabHandlerArray = new BaseItemAdapter[SIZE];
    /**
     * Selected tab position, written only in onTabClicked; showNoDataView and nextStep read it so
     * that only the visible tab receives status updates and retries.
     */
    private int mTabIndex = 0;
    private StockContract.StockPresenter mPresenter;
    /* 该处需要choose买卖报价Lever2 */
    private TextView mBuyLevel2View;
    //是否需要付费
    private boolean needPay = true;

    /**
     * Latest quote from updateView, kept so an adapter created later can be seeded with it in
     * initTabHandler; it is null until the first update.
     */
    private Symbol mSymbol;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_market_stock_detail_teletext;
    }

    @Override
    protected void initLayout(View views) {

        this.views = views;
        // Order matters: tabs[i] selects flipper child i and adapter slot i.
        tabs = new UnderlineTextView[]{
                views.findViewById(R.id.item1_id),
                views.findViewById(R.id.item2_id),
                views.findViewById(R.id.item3_id),
                views.findViewById(R.id.item4_id)
        };

        // 设置tab的点击事件
        mUnderlineHelper = new UnderlineHelper(tabs);
        mUnderlineHelper.setOnItemSelectedListener(this);

        int colorNormal = Color.parseColor("#000000");
        int colorSelect = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_main_theme);
        mUnderlineHelper.setTextColor(colorSelect,colorNormal);

        mFlipper = views.findViewById(R.id.view_flipper_id);
        mBuyLevel2View = views.findViewById(R.id.teletext_buy_level2_id);
        // Placeholders reserve child positions 0 to 3 so initTabHandler can later replace a child
        // by index with removeViewAt and addView.
        for (int i = 0; i < SIZE; i++) {
            mFlipper.addView(createEmptyChildView());
        }

        // The presenter must exist before any selection reaches onTabClicked, which calls into it
        // for tabs 1 to 3.
        setPresenter(new StockDetailPresenter2(this, this));
        setCurrentItem(0);
        // When the "what" argument is true, the first tab is reported to the click tracker with
        // the label name-code; for example, name ABC and code 001 give "ABC-001".
        Boolean isDetail = getArguments().getBoolean("what" , false);
        if (isDetail){
            if (!CollectionUtils.isEmpty(tabs) && !CollectionUtils.isEmpty(mStock) && !CollectionUtils.isEmpty(mStock.code)
                    && !CollectionUtils.isEmpty(mStock.name)) {
                ViewClickTracker.getInstance().trackViewClick(tabs[0], mStock.name + "-" + mStock.code, "买卖盘");
            }
        }
        // Builds and shows tab 0 directly. Unlike a user selection this skips onTabClicked, so
        // mTabIndex keeps its initial 0 and no presenter request is made here.
        initTabHandler(0);
    }

    @Override
    protected void onFragmentShown(boolean visibility) {
        super.onFragmentShown(visibility);
    }

    @Override
    protected void initData() {
        // Level-2 subscribers get needPay false, which hides the purchase prompt below; everyone
        // else sees it.
        needPay = !SubscribeUtils.isLevel2();

        String answerOne = getString(R.string.hk_buy_level2);
        String answerTwo = getString(R.string.hk_buy_level2_now);


        // Two string resources joined into a two-line prompt.
        mBuyLevel2View.setText(answerOne + "\n" + answerTwo);

        mBuyLevel2View.setVisibility(needPay ? View.VISIBLE : View.GONE);
    }

    /**
     * Plain white view that holds a tab's flipper position until its adapter is created.
     */
    private View createEmptyChildView() {
        View view = new View(mActivity);
        int color = Color.parseColor("#FFFFFF");
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void setCurrentItem(int index) {
        mUnderlineHelper.setCurrentItem(index);
    }

    /**
     * The tab is built and shown first, so the adapter exists before onTabClicked requests its
     * data. The view is marked ignored in ViewClickTracker before onTabClicked logs its own
     * labelled click.
     */
    @Override
    public void onItemSelected(View view, Integer selector, int position) {
        initTabHandler(position);
        ViewClickTracker.getInstance().setIgnoreViewClick(view);
        onTabClicked(position, view);
    }

    /**
     * The adapter is created only on the first visit. Its root view replaces the placeholder at
     * the same index so child indices stay aligned, and it is seeded at once with the cached
     * quote, which may still be null. Later visits only switch the displayed child and the
     * underline.
     */
    private void initTabHandler(int position) {
        if (mTabHandlerArray[position] == null) {
            BaseItemAdapter handler = TabHandlerFactory.createTabHandler(this, position);
            if (handler != null) {
                mFlipper.removeViewAt(position);
                mFlipper.addView(handler.getRootView(), position);
                mTabHandlerArray[position] = handler;
                handler.updateQuote(mSymbol);
            }
        }
        mFlipper.setDisplayedChild(position);
        setCurrentItem(position);
    }

    /**
     * Each case sets mTabIndex, then asks the presenter for that tab's data. Tab 1 calls
     * removeStock with 0, tab 2 calls moveStock with tradeTimeId, and tab 3 calls showMarketStock
     * with the MarketInfo for marketId; tab 0 makes no request. A click is logged only when view
     * is non-null and the stock's name and code are non-empty. nextStep re-runs this for retries.
     */
    private void onTabClicked(int position, View view) {
        switch (position) {
            case 0:
                mTabIndex = 0;
                if (null != view && !CollectionUtils.isEmpty(mStock) && !CollectionUtils.isEmpty(mStock.code)
                        && !CollectionUtils.isEmpty(mStock.name)) {
                    ViewClickTracker.getInstance().trackViewClick(view, mStock.name + "-" + mStock.code, "买卖盘");
                }
                break;

            case 1:
                mTabIndex = 1;
                // Cases 1 to 3 read mStock fields directly, so mStock must be set before these
                // tabs are selected.
                SimpleStock brokerStock = new SimpleStock(mStock.marketId, mStock.code);
                mPresenter.removeStock(brokerStock, 0);
                if (null != view && !CollectionUtils.isEmpty(mStock) && !CollectionUtils.isEmpty(mStock.code)
                        && !CollectionUtils.isEmpty(mStock.name)) {
                    ViewClickTracker.getInstance().trackViewClick(view, mStock.name + "-" + mStock.code, "买卖经纪");
                }
                break;

            case 2:
                mTabIndex = 2;
                SimpleStock tickStock = new SimpleStock(mStock.marketId, mStock.code);
                mPresenter.moveStock(tickStock, mStock.tradeTimeId);
                if (null != view && !CollectionUtils.isEmpty(mStock) && !CollectionUtils.isEmpty(mStock.code)
                        && !CollectionUtils.isEmpty(mStock.name)) {
                    ViewClickTracker.getInstance().trackViewClick(view, mStock.name + "-" + mStock.code, "分笔成交");
                }
                break;

            case 3:
                mTabIndex = 3;
                SimpleStock simpleStock = new SimpleStock(mStock.marketId, mStock.code);
                MarketInfo marketInfo = MarketUtils.get(mStock.marketId);
                mPresenter.showMarketStock(marketInfo, simpleStock);
                if (null != view && !CollectionUtils.isEmpty(mStock) && !CollectionUtils.isEmpty(mStock.code)
                        && !CollectionUtils.isEmpty(mStock.name)) {
                    ViewClickTracker.getInstance().trackViewClick(view, mStock.name + "-" + mStock.code, "成交统计");
                }
                break;
            default:
                break;
        }
    }

    /**
     * While the tick tab is selected, data arrival clears its status view (message -1; status
     * index 3 maps to slot 2). The list is then delivered on the handler to the slot-2 adapter, if
     * it has been created.
     */
    @Override
    public void onUpdateTickDataList(List<TickSet> dataList) {
        if (mTabIndex == 2) {
            showNoDataView(-1, 3, false);
        }
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mTabHandlerArray[2] != null) {
                    ((TickListFragment) mTabHandlerArray[2]).onUpdateDataList(dataList, 0, "");
                }

            }
        });
    }

    /**
     * Same flow as the tick list: status index 4 maps to slot 3 while the deal-statistics tab is
     * selected.
     */
    @Override
    public void onUpdateDealStatisticsDataList(List<DealStatistics> dataList) {
        if (mTabIndex == 3) {
            showNoDataView(-1, 4, false);
        }
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mTabHandlerArray[3] != null) {
                    ((DealStatisticsTab) mTabHandlerArray[3]).onUpdateDataList(dataList, 0, "");
                }

            }
        });
    }

    /**
     * The quote is stored first so adapters created later can receive it, then forwarded to each
     * existing adapter.
     */
    @Override
    public void updateView(Symbol quote) {
        mSymbol = quote;
        for (BaseItemAdapter handler : mTabHandlerArray) {
            if (handler != null) {
                handler.updateQuote(quote);
            }
        }
    }

    @Override
    public void setPresenter(StockContract.StockPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Ignored here; adapters get quotes only through updateView.
     */
    @Override
    public void onUpdateSymbolQuotation(Symbol symbol) {

    }

    /**
     * Clears the broker tab's status when it is selected (status index 2 maps to slot 1), then
     * forwards the data through updateBrokerPush.
     */
    @Override
    public void onUpdateBrokerDataList(BrokerSet brokerSet) {
        if (mTabIndex == 1) {
            showNoDataView(-1, 2, false);
        }
        updateBrokerPush(brokerSet);
    }

    @Override
    public void onUpdateFinanceData(Finance finance) {
    }

    public void onUpdateMoreTickDataList(List<TickSet> dataList) {
    }

    /**
     * Runs on the UI thread through post and hands the list to slot 2 only if that adapter exists
     * and implements the callback; a push for an unopened tab is dropped.
     */
    @Override
    public void updateTickPushList(List<TickPush> dataList) {
        post(new Runnable() {
            @Override
            public void run() {
                BaseItemAdapter baseItemAdapter = mTabHandlerArray[2];
                if (baseItemAdapter instanceof TickPushCallback) {
                    ((TickPushCallback) baseItemAdapter).updateTickPushList(dataList);
                }
            }
        });
    }

    /**
     * Same pattern for symbol pushes, which go to the buy/sell adapter in slot 0.
     */
    @Override
    public void updatePushList(List<Symbol> dataList) {
        post(new Runnable() {
            @Override
            public void run() {
                BaseItemAdapter baseItemAdapter = mTabHandlerArray[0];
                if (baseItemAdapter instanceof SymbolPushCallback) {
                    ((SymbolPushCallback) baseItemAdapter).updatePushList(dataList);
                }
            }
        });
    }

    /**
     * Same pattern for broker pushes, which go to slot 1.
     */
    @Override
    public void updateBrokerPush(BrokerSet brokerSet) {
        post(new Runnable() {
            @Override
            public void run() {
                BaseItemAdapter baseItemAdapter = mTabHandlerArray[1];
                if (baseItemAdapter instanceof BrokerPushCallback) {
                    ((BrokerPushCallback) baseItemAdapter).updateBrokerPush(brokerSet);
                }
            }
        });
    }

    /**
     * StatusCode is unused; a failure message is shown with this fragment as step listener, so the
     * adapter can trigger a retry through nextStep.
     */
    @Override
    public void onUpdateError(int StatusCode, int tabIndex, String message) {
        showNoDataView(R.string.loading_fail_in_child, tabIndex, true);
    }

    /**
     * Empty data shows a message without a retry listener.
     */
    @Override
    public void onUpdateEmpty(int tabIndex) {
        showNoDataView(R.string.no_data_req, tabIndex, false);
    }

    /**
     * Presenter status indices are offset from slots: 0 maps to slot 0, 2 to slot 1, 3 to slot 2
     * and 4 to slot 3. An update applies only to the selected tab, so status index 3 while
     * mTabIndex is 1 does nothing. msgOrError is a string resource id, or -1 from the data
     * callbacks; without click the listener is set to null.
     */
    private void showNoDataView(final int msgOrError, final int tabIndex, boolean click) {
        final StepResultCallback stepListener = click ? this : null;
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (tabIndex == 4 && mTabIndex == 3) { // 成交统计
                    if (mTabHandlerArray[3] != null) {
                        mTabHandlerArray[3].setCount(msgOrError);
                        mTabHandlerArray[3].setStepListener(stepListener);
                    }
                } else if (tabIndex == 3 && mTabIndex == 2) { // 分笔成交
                    if (mTabHandlerArray[2] != null) {
                        mTabHandlerArray[2].setCount(msgOrError);
                        mTabHandlerArray[2].setStepListener(stepListener);
                    }
                } else if (tabIndex == 2 && mTabIndex == 1) { // 买卖经纪
                    if (mTabHandlerArray[1] != null) {
                        mTabHandlerArray[1].setCount(msgOrError);
                        mTabHandlerArray[1].setStepListener(stepListener);
                    }
                } else if (tabIndex == 0 && mTabIndex == 0) { // 买卖盘
                    if (mTabHandlerArray[0] != null) {
                        mTabHandlerArray[0].setCount(msgOrError);
                        mTabHandlerArray[0].setStepListener(stepListener);
                    }
                }
            }
        });
    }

    /**
     * Retry: re-runs onTabClicked for the selected tab so its presenter request is issued again;
     * position and cardNumber are ignored. The tab view passed along is used only for click
     * tracking.
     */
    @Override
    public void nextStep(int position, String cardNumber) {
        int index = mTabIndex;
        UnderlineTextView text = CollectionUtils.isEmpty(tabs) ? null
                : mTabIndex <= tabs.length ? tabs[mTabIndex] : null;
        onTabClicked(index, text);
    }

    /**
     * Maps a tab position to its adapter; a position outside 0 to 3 yields null, and
     * initTabHandler then keeps the placeholder.
     */
    private static class TabHandlerFactory {
        static BaseItemAdapter createTabHandler( Fragment fragment,int position) {
            switch (position) {
                case 0:
                    return new TeletextBuySellAdapter(fragment);
                case 1:
                    return new BrokerQueueAdapter(fragment);
                case 2:
                    return new TickListFragment(fragment);
                case 3:
                    return new DealStatisticsTab(fragment);
            }
            return null;
        }
    }
}
