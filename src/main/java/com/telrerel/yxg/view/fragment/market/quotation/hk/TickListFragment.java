/*
 * Shows trade ticks for one stock in a scrollable list, with live pushes and paging. bindViews
 * builds a fixed header row, a 275dp frame holding the list and a loading text, and a scroll
 * listener. onUpdateDataList takes the first TickSet, records its market and code, fills the
 * adapter and scrolls to the top. updateTickPushList adds pushed ticks that match that market and
 * code at the top. When the user scrolls to the bottom of a list holding at least one page,
 * requestTicks loads a page from the last shown tick's time and appends it. The requesting flag
 * blocks overlapping loads.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.callback.TickPushCallback;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.stock.detail.TickPresenter;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.adapter.market.quotation.TickHeaderView;
import com.telrerel.yxg.view.adapter.market.quotation.TickListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔数表
 */
public class TickListFragment extends BaseItemAdapter<TickSet> implements TickPushCallback {
    private TickListAdapter tickAdapter;
    private RecyclerView tickRecyclerView;
    /**
     * Bound to the looper of the thread that creates this object; it delays the re-allow
     * broadcast.
     */
    private Handler scrollHandler = new Handler();
    /**
     * True while a page request is in flight, so further bottom scrolls do not start another one.
     */
    private boolean requesting = false;
    /**
     * Market and code come from the first loaded TickSet; the push filter and page requests both
     * depend on them.
     */
    private int marketId;
    private String stockCode;

    public TickListFragment(Fragment fragment) {
        super(fragment);
    }

    @Override
    int getLayoutResource() {
        return R.layout.fragment_market_stock_detail_teletext_tab3;
    }

    @Override
    void bindViews(View root) {
        LinearLayout rootView = (LinearLayout) root.findViewById(R.id.tab_root_layout_id);
        TickHeaderView headerView = new TickHeaderView(fragment.getContext());
        int textColor = Color.parseColor("#5B5B5B");
        headerView.setLeftText(BUtils.getString(R.string.hk_deal_time), textColor, 14);
        headerView.setMiddleText(BUtils.getString(R.string.hk_deal_price), textColor, 14);
        headerView.setRightText(BUtils.getString(R.string.hk_deal_volume), textColor, 14);
        headerView.getView().setBackgroundColor(Color.parseColor("#F9F9F9"));
        // The header is fixed at 40dp above the 275dp list frame.
        rootView.addView(headerView.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BUtils.dp2px(40)));
        FrameLayout frameLayout = new FrameLayout(fragment.getContext());
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BUtils.dp2px(275)));
        rootView.addView(frameLayout);
        // Overrides dispatchNestedScroll without calling super, so leftover scroll is not passed
        // on to an enclosing nested-scrolling parent, and it still reports the scroll as
        // dispatched.
        RecyclerView tickRecycleView = new RecyclerView(fragment.getContext()) {
            @Override
            public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
                return true;
            }
        };
        tickRecycleView.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.VERTICAL, false));
        frameLayout.addView(tickRecycleView, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BUtils.dp2px(275)));
        tickRecycleView.setAdapter(tickAdapter = new TickListAdapter(fragment.getContext()));
        tickRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // All three must hold: the list is at its bottom, no request is pending, and the
                // adapter holds at least one page (250). With 180 ticks, nothing is loaded.
                if (AppUtil.isSlideToBottom(recyclerView)
                        && !requesting
                        && tickAdapter.getItemCount() >= getPageSize()) {
                    // With no last item, no request is sent, but both broadcasts still go out.
                    Tick oldest = tickAdapter.getLastItem();
                    if (oldest != null) {
                        requestTicks(oldest.serverTime);
                    }
                    // Sends a local broadcast to disallow ScrollView interception, then a second
                    // one after 1500 ms to allow it again.
                    AppUtil.sendLocalBroadcast(fragment.getContext(), "Disallow ScrollView Intercept");
                    scrollHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtil.sendLocalBroadcast(fragment.getContext(), "Allow ScrollView Intercept");
                        }
                    }, 1500);
                }
            }
        });
        // Kept as a field so scrollToLatest can reach the list.
        this.tickRecyclerView = tickRecycleView;
        // The loading text sits in the same frame as the list and is stored in the inherited
        // noDataView.
        noDataView = new TextView(fragment.getContext());
        noDataView.setTextColor(Color.parseColor("#A3A3A3"));
        noDataView.setTextSize(16);
        noDataView.setText(R.string.loading_data_in_child);
        noDataView.setGravity(Gravity.CENTER);
        frameLayout.addView(noDataView, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BUtils.dp2px(275)));
    }

    @Override
    public void onUpdateDataList(List<TickSet> dataList, int dataCategory, String message) {
        // Only the first TickSet is read, and its market and code are recorded even when it
        // carries no ticks.
        TickSet set = dataList.get(0);
        marketId = set.market;
        stockCode = set.code;
        tickAdapter.setMarket(marketId);
        // Null or empty ticks leave the adapter's current items untouched.
        if (set.ticks != null && set.ticks.size() > 0) {
            tickAdapter.setItems(set.ticks);
            scrollToLatest();
        }
    }

    @Override
    public void updateTickPushList(List<TickPush> pushList) {
        if (tickAdapter != null) {
            List<Tick> list = new ArrayList<>();
            for (TickPush push : pushList) {
                // Keeps only pushes for the current market and code; before the first load
                // stockCode is empty, so no push is kept.
                if (push.marketId == marketId && !TextUtils.isEmpty(stockCode) && stockCode.equals(push.code)) {
                    list.add(push);
                }
            }
            // Prepends and scrolls even when no push matched.
            tickAdapter.prependItems(list);
            scrollToLatest();
        }
    }

    private void scrollToLatest() {
        // Posted to the view's queue so the scroll runs after the adapter change has been handled;
        // the null check guards the deferred run.
        tickRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (tickRecyclerView != null) {
                    tickRecyclerView.scrollToPosition(0);
                }
            }
        });
    }

    private void requestTicks(String tickServerTime) {
        // When needQuote is false, no request is made and requesting stays false.
        if (SubscribeUtils.needQuote(fragment.getContext(), marketId)) {
            // Cleared when the request below returns data, returns empty or fails.
            requesting = true;
            // The trade date is derived from the tick's server time.
            String tradeDate = PointSupplement.getInstance().getDayByServerTime(tickServerTime);
            long date = DateTimeUtils.getTime(tradeDate);
            // Minutes from the trade date's time value to the tick's time, e.g. if the date parses
            // to midnight and the tick is at 10:30:45 that day, 37845000 ms gives 630, because
            // integer division drops the seconds.
            int startMinute = (int) ((DateTimeUtils.getTime(tickServerTime) - date) / (60 * 1000));
            // Every callback clears requesting; only the data callback appends, and it uses the
            // ticks of the first returned set.
            TickPresenter presenter = new TickPresenter(new TickPresenter.TickView() {
                @Override
                public void onUpdateError(int requestId, String description) {
                    requesting = false;
                }

                @Override
                public void onUpdateDataList(List<TickSet> dataList, int dataCategory, String message) {
                    requesting = false;
                    tickAdapter.appendItems(dataList.get(0).ticks);
                }

                @Override
                public void onUpdateEmptyList(String description) {
                    requesting = false;
                }

                public void attachPresenter(TickPresenter presenter) {

                }

                @Override
                public void setPresenter(TickPresenter o) {
                    attachPresenter(o);
                }
            }, fragment);
            // Requests one page (getPageSize) for the recorded stock, starting at the computed
            // minute of that trade date.
            presenter.loadTicksOnDate(new SimpleStock(marketId, stockCode),
                    tradeDate, startMinute, getPageSize()
            );
        }
    }

    /** 分页时每页拉取的数量 */
    private int getPageSize() {
        // Serves as both the page request size and the item count needed before the scroll
        // listener will load more.
        return 250;
    }

    /**
     * Quote updates do not change the tick list.
     */
    @Override
    public void updateQuote(Symbol symbol) {
    }
}
