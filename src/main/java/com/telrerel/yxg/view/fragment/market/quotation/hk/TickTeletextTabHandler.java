/*
 * Shows a stock's tick-by-tick trades in a tab. initView builds a header row, a 275dp list backed
 * by HKTickAdapter and a loading text view. onUpdateDataList takes the market and code from the
 * first TickSet, fills the adapter and scrolls to the top. updateTickPushList appends only pushed
 * ticks whose market and code match those values, so pushes that arrive before any data list are
 * dropped because code is still empty. Scrolling to the bottom fetches older ticks through
 * requestTickData, keyed on the last item's serverTime.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.IUpdateTickPushView;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.adapter.market.quotation.HKTickAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.TickItemHandler;
import com.telrerel.yxg.viewmodel.market.quotation.TickSetPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股股票详情->图文->逐笔成交
 */

public class TickTeletextTabHandler extends AbsTeletextTabHandler<TickSet> implements IUpdateTickPushView {
    /**
     * Set from the first TickSet in onUpdateDataList; the push filter and the paging request both
     * use marketId and code.
     */
    private int marketId;
    private String code;
    private HKTickAdapter mAdapter;
    /**
     * Set to true only when requestTickData actually sends a request.
     */
    private boolean isGettingMore = false;
    private RecyclerView mRecyclerView;
    /**
     * Used to send the delayed broadcast that allows ScrollView interception again after a paging
     * scroll.
     */
    private Handler mHandler = new Handler();

    public TickTeletextTabHandler(Context context) {
        super(context);
    }

    @Override
    void initView(View view) {
        LinearLayout root = view.findViewById(R.id.tab_root_layout_id);
        // Header row, 40dp high, with grey 14-size labels for time, price and volume on a light
        // background.
        TickItemHandler margetItemHandler = new TickItemHandler(mContext);
        int margetItemColor = Color.parseColor("#5B5B5B");
        margetItemHandler.setTimeView(BUtils.getString(R.string.hk_deal_time), margetItemColor, 14);
        margetItemHandler.setPriceView(BUtils.getString(R.string.hk_deal_price), margetItemColor, 14);
        margetItemHandler.setVolumeView(BUtils.getString(R.string.hk_deal_volume), margetItemColor, 14);
        margetItemHandler.getView().setBackgroundColor(Color.parseColor("#F9F9F9"));
        root.addView(margetItemHandler.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(40)));

        // The FrameLayout stacks the list and mNoDataView at the same 275dp height, so the text
        // view covers the list.
        FrameLayout tableContainer = new FrameLayout(mContext);
        tableContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(275)));
        root.addView(tableContainer);
        // Returning true without calling super keeps leftover scroll distance from being
        // dispatched to a nested-scrolling parent.
        RecyclerView recyclerView = new RecyclerView(mContext) {
            @Override
            public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                                int[] offsetInWindow, int type) {
                return true;
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        tableContainer.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(275)));
        // mAdapter is assigned inline; the scroll listener, the data updates and the paging
        // callback all use this instance.
        recyclerView.setAdapter(mAdapter = new HKTickAdapter(mContext));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only one paging request runs at a time. isGettingMore stays true until
                // requestTickData's callback reports a page, an empty list or an error.
                if(AppUtil.isSlideToBottom(recyclerView) && !isGettingMore){
                    // A list holding fewer than one page (250 items) never triggers paging.
                    if(mAdapter.getItemCount() >= getEachRequestCount()){
                        // The oldest shown tick's serverTime is the cursor for the next, older
                        // page.
                        Tick lastItem = mAdapter.getLastItem();
                        if(lastItem != null){
                            requestTickData(lastItem.serverTime);
                        }
                        // This broadcast is sent even when lastItem is null; "Allow ScrollView
                        // Intercept" follows 1500 ms later.
                        AppUtil.sendLocalBroadcast(mContext, "Disallow ScrollView Intercept");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppUtil.sendLocalBroadcast(mContext, "Allow ScrollView Intercept");
                            }
                        }, 1500);
                    }
                }
            }
        });
        // Kept so that scroll2Top can reach the list.
        mRecyclerView = recyclerView;
        // mNoDataView is added after the list, so it is drawn above it and starts with the loading
        // text.
        mNoDataView = new TextView(mContext);
        mNoDataView.setTextColor(Color.parseColor("#A3A3A3"));
        mNoDataView.setTextSize(16);
        mNoDataView.setText(R.string.loading_data_in_child);
        mNoDataView.setGravity(Gravity.CENTER);
        tableContainer.addView(mNoDataView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(275)));
    }

    @Override
    public void onUpdateDataList(List<TickSet> dataList, int code, String msg) {
        // Only the first set is read, and an empty dataList throws here.
        TickSet tickSet = dataList.get(0);
        marketId = tickSet.market;
        this.code = tickSet.code;
        mAdapter.setMarketId(marketId);
        // With null or empty ticks, marketId and code are still updated but the adapter keeps its
        // rows.
        if(tickSet.ticks != null && tickSet.ticks.size() > 0) {
            mAdapter.updateView(tickSet.ticks);
            scroll2Top();
        }
    }

    @Override
    public void updateSymbol(Symbol symbol) {

    }

    @Override
    public void updateTickPushList(List<TickPush> tickPushList) {
        // Before initView runs, mAdapter is null and pushes are ignored.
        if(mAdapter != null){
            List<Tick> addTickList = new ArrayList<>();
            for(TickPush tickPush : tickPushList){
                if(tickPush.marketId == marketId && !TextUtils.isEmpty(code) && code.equals(tickPush.code)){
                    addTickList.add(tickPush);
                }
            }
            // append and scroll2Top run even when no push matched.
            mAdapter.append(addTickList);
            scroll2Top();
        }
    }

    private void scroll2Top(){
        // Posted so the scroll runs after the adapter change has been laid out. It targets
        // position 0, where the newest tick is shown.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if(mRecyclerView != null){
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });
    }

    private void requestTickData(String serverTime){
        // Without a quote subscription for this market, nothing is sent and isGettingMore stays
        // false.
        boolean realTimeQuote = SubscribeUtils.needQuote(mContext, marketId);
        if(realTimeQuote){//行情开通
            isGettingMore = true;
            // pageIndex is the whole minutes between the parsed day and the parsed serverTime. For
            // example, 5,400,000 ms apart gives 5,400,000 / 60,000 = 90.
            String date = PointSupplement.getInstance().getDayByServerTime(serverTime);
            long time = DateTimeUtils.getTime(date);
            long nextDayTime = DateTimeUtils.getTime(serverTime);
            int pageIndex = (int) ((nextDayTime - time) / (60 * 1000));
            new TickSetPresenter(new TickSetPresenter.ITickSetView() {

                @Override
                public void setPresenter(TickSetPresenter basePresenter) {

                }

                @Override
                public void onUpdateDataList(List<TickSet> dataList, int code, String msg) {
                    isGettingMore = false;
                    // The first returned set's ticks are passed to appendMore.
                    mAdapter.appendMore(dataList.get(0).ticks);
                }

                @Override
                public void onUpdateEmptyList(String msg) {
                    isGettingMore = false;
                }

                @Override
                public void onUpdateError(int code, String msg) {
                    isGettingMore = false;
                }
            }).requestTickData(new SimpleStock(marketId, code), date, pageIndex, getEachRequestCount());
        }
    }

    /**
     * Serves both as the request size and as the minimum list length needed before paging starts.
     */
    private int getEachRequestCount() {
        return 250;
    }

    @Override
    int getTabResourceId() {
        return R.layout.fragment_market_stock_detail_teletext_tab3;
    }
}
