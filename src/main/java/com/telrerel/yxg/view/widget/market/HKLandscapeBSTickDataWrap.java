/*
 * Builds a landscape panel that shows a tick list and a deal-statistics list inside a
 * ViewSwitcher, toggled by a radio group, with a level-2 purchase prompt beside them. Quote
 * updates through updateBSPriceVolumeData store the symbol, push its volume, close and decimals
 * into the statistics adapter, and trigger a tick request only while needRequestTick is set.
 * Selecting the statistics tab fetches statistics and sets that flag again, so the next quote
 * update reloads ticks. Scrolling to the bottom pages further ticks, 250 at a time, starting from
 * the last item's serverTime.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.QuotationContract;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.DealStatistics;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.adapter.market.quotation.DealStatisticsAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.TickAdapter;
import com.telrerel.yxg.viewmodel.market.quotation.TeletextPresenter;

import java.util.List;

public class HKLandscapeBSTickDataWrap extends BSTickDataWrap {

    private ViewSwitcher mSwitcher;
    private DealStatisticsAdapter mStatsAdapter;
    private TextView mBuyLevel2View;
    private Symbol mSymbol;

    /**
     * Starts true so the first quote update requests ticks. It is cleared after that request and
     * set again by requestDealStatistics.
     */
    private boolean needRequestTick = true;

    HKLandscapeBSTickDataWrap(Context context, ViewGroup parentView, BaseStock stock) {
        super(context, parentView, stock);
        mAdapter.setMode(TickAdapter.HK_LAND_FIVE_DATA_TICK);

        // Page size of 250, matching getDefaultEachRequestCount, which the scroll listener uses as
        // its paging threshold.
        setEachRequestCount(250);
    }

    @Override
    public View inflate() {
        // Later calls skip inflation and return the stored root.
        if (isInflated) {
            return mRootLayout;
        }
        // With a non-null root, LayoutInflater attaches the layout to mParentView and returns
        // mParentView, so the lookups below search the parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hk_landscape_tick_stats, mParentView);

        RecyclerView tickListView = view.findViewById(R.id.stock_detail_tick_list_view_id);
        RecyclerView statsListView = view.findViewById(R.id.stock_detail_stats_list_view_id);
        mBuyLevel2View = view.findViewById(R.id.teletext_buy_level2_id);

        tickListView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        tickListView.setAdapter(mAdapter);
        tickListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Loads more only at the bottom, with no request in flight, and only when the list
                // holds at least one full page. For example, 180 items (fewer than 250) stops
                // paging.
                if (AppUtil.isSlideToBottom(recyclerView)
                        && !isGettingMore()
                        && mAdapter.getItemCount() >= getDefaultEachRequestCount()) {
                    Tick tick = mAdapter.getLastItem();
                    if (tick != null) {
                        // The last item's serverTime is the starting point for the next page.
                        requestTickData(tick.serverTime);
                    }
                }
            }
        });

        // Seeds the adapter with the stock's close and decimals. setup() then overrides them with
        // the quote symbol's values if a quote has already arrived.
        mStatsAdapter = new DealStatisticsAdapter(mContext, 2);
        mStatsAdapter.setBasePrice(mStock.lastClose);
        mStatsAdapter.setPriceDecimals(mStock.dec);
        setup();
        statsListView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        statsListView.setAdapter(mStatsAdapter);

        RadioGroup radioGroup = view.findViewById(R.id.stock_detail_radio_group_id);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.stock_detail_tick_id) {
                    // Child 0 is the tick list and child 1 the statistics list. Statistics are
                    // fetched again each time their tab is selected.
                    mSwitcher.setDisplayedChild(0);
                } else if (checkedId == R.id.stock_detail_stats_id) {
                    mSwitcher.setDisplayedChild(1);
                    requestDealStatistics();
                }
            }
        });

        // Assigned after the radio listener is registered, which is fine because the listener
        // reads mSwitcher only at click time.
        mSwitcher = view.findViewById(R.id.stock_detail_hk_tick_stats_switcher_id);
        // Posting waits until layout has run, so the measured height is real. Each tick row is
        // sized to the whole switcher height.
        mSwitcher.post(new Runnable() {
            @Override
            public void run() {
                int itemHeight = mSwitcher.getMeasuredHeight();
                mAdapter.setItemHeight(itemHeight);
            }
        });

        checkLevel2State();
        isInflated = true;
        return view;
    }

    private void checkLevel2State() {
        String buyText = mContext.getResources().getString(R.string.hk_buy_level2);
        String nowText = mContext.getResources().getString(R.string.hk_buy_level2_now);
        String content = buyText + "\n" + nowText;
        mBuyLevel2View.setText(content);

        // The purchase prompt is hidden once the user has level 2.
        int visibility = SubscribeUtils.isLevel2() ? View.GONE : View.VISIBLE;
        mBuyLevel2View.setVisibility(visibility);
    }

    @Override
    public void updateBSPriceVolumeData(Symbol symbol) {
        // Kept so setup() can apply it if inflate runs after the first quote.
        mSymbol = symbol;
        setup();
        if (mAdapter != null) {
            mAdapter.setDec(symbol.getDec());
        }
        if (needRequestTick) {
            needRequestTick = false;
            requestTickData();
        }
    }

    private void setup() {
        // Either may still be null: a quote can arrive before inflate, or inflate can run before
        // any quote.
        if (mSymbol != null && mStatsAdapter != null) {
            mStatsAdapter.setTotalVolume(mSymbol.volume);
            mStatsAdapter.setBasePrice(mSymbol.lastClose);
            mStatsAdapter.setPriceDecimals(mSymbol.getDec());
        }
    }

    private void requestDealStatistics() {
        // A new presenter is created per request. Its callback fills mStatsAdapter.
        TeletextPresenter presenter = new TeletextPresenter(new QuotationContract.SimpleTeletextView() {
            @Override
            public void onUpdateDealStatisticsDataList(final List<DealStatistics> list) {
                // Posting to mSwitcher runs setItems on the UI thread, whatever thread delivered
                // the callback.
                mSwitcher.post(new Runnable() {
                    @Override
                    public void run() {
                        mStatsAdapter.setItems(list);
                    }
                });
            }
        });

        SimpleStock stock = new SimpleStock(mStock.marketId, mStock.code);
        presenter.requestDealStatisticsData(MarketUtils.get(mStock.marketId), stock);
        // Re-arms the one-shot tick request for the next quote update.
        needRequestTick = true;
    }

    @Override
    int getDefaultEachRequestCount() {
        return 250;
    }
}
