/*
 * Shows a five-level bid/ask depth panel and a tick-by-tick list in a ViewSwitcher, toggled by two
 * radio buttons. createView inflates once into the container, caches the depth views in four
 * 5-slot arrays, and wires the tick RecyclerView to tickAdapter with scroll paging. updateQuote
 * later fills those arrays from a Symbol and requests ticks; it does nothing until createView has
 * run. Row sizing happens in adjustHeight after layout, and subclasses can override it.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 盘口逐笔
 *
 */

public class StockDepthTickView extends BSTickDataWrap {

    /**
     * Index 0 holds level 1 and index 4 holds level 5, matching the five-step loop in updateQuote.
     */
    private TextView[] buyPriceViews = new TextView[5];
    private TextView[] sellPriceViews = new TextView[5];
    private TextView[] buyVolumeViews = new TextView[5];
    private TextView[] sellVolumeViews = new TextView[5];
    private ViewSwitcher switcher;

    StockDepthTickView(AppCompatActivity activity, ViewGroup parent, BaseStock stock) {
        super(activity, parent, stock);
    }

    @Override
    public View createView() {
        // A second call returns the cached root without inflating again or adding listeners again.
        if (viewCreated) {
            return rootView;
        }
        // With a non-null root, inflate attaches the layout and returns that root, so v and
        // rootView are the container itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_five_data_tick, container);
        this.rootView = v;

        // The sell rows are listed from 5 down to 1, but index i still maps to level i+1.
        sellPriceViews[4] = v.findViewById(R.id.stock_detial_fund_chartview_sell_price5);
        sellPriceViews[3] = v.findViewById(R.id.stock_detial_fund_chartview_sell_price4);
        sellPriceViews[2] = v.findViewById(R.id.stock_detial_fund_chartview_sell_price3);
        sellPriceViews[1] = v.findViewById(R.id.stock_detial_fund_chartview_sell_price2);
        sellPriceViews[0] = v.findViewById(R.id.stock_detial_fund_chartview_sell_price1);

        buyPriceViews[0] = v.findViewById(R.id.stock_detial_fund_chartview_buy_price1);
        buyPriceViews[1] = v.findViewById(R.id.stock_detial_fund_chartview_buy_price2);
        buyPriceViews[2] = v.findViewById(R.id.stock_detial_fund_chartview_buy_price3);
        buyPriceViews[3] = v.findViewById(R.id.stock_detial_fund_chartview_buy_price4);
        buyPriceViews[4] = v.findViewById(R.id.stock_detial_fund_chartview_buy_price5);

        sellVolumeViews[0] = v.findViewById(R.id.stock_detial_fund_chartview_sell_turnover1);
        sellVolumeViews[1] = v.findViewById(R.id.stock_detial_fund_chartview_sell_turnover2);
        sellVolumeViews[2] = v.findViewById(R.id.stock_detial_fund_chartview_sell_turnover3);
        sellVolumeViews[3] = v.findViewById(R.id.stock_detial_fund_chartview_sell_turnover4);
        sellVolumeViews[4] = v.findViewById(R.id.stock_detial_fund_chartview_sell_turnover5);

        buyVolumeViews[0] = v.findViewById(R.id.stock_detial_fund_chartview_buy_turnover1);
        buyVolumeViews[1] = v.findViewById(R.id.stock_detial_fund_chartview_buy_turnover2);
        buyVolumeViews[2] = v.findViewById(R.id.stock_detial_fund_chartview_buy_turnover3);
        buyVolumeViews[3] = v.findViewById(R.id.stock_detial_fund_chartview_buy_turnover4);
        buyVolumeViews[4] = v.findViewById(R.id.stock_detial_fund_chartview_buy_turnover5);

        // 逐笔布局
        RecyclerView rv = v.findViewById(R.id.stock_detail_tick_list_view_id);
        rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rv.setAdapter(tickAdapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A new page loads only when scrolled to the bottom, with no load running and at
                // least one full page of items shown. A list shorter than getPageSize() never
                // pages.
                if (isScrolledToBottom(recyclerView)) {
                    if (!isLoading() && tickAdapter.getItemCount() >= getPageSize()) {
                        // Locks on the class object, so it is shared by every instance.
                        synchronized (StockDepthTickView.class) {
                            Tick last = tickAdapter.getLastTick();
                            // The next page is requested from the server time of the last tick
                            // shown, and an empty list requests nothing.
                            if (last != null)
                                loadMoreTicks(last.serverTime);
                        }
                    }
                }
            }
        });

        switcher = v.findViewById(R.id.stock_detail_five_data_tick_switcher_id);
        RadioButton rbFiveDepth = v.findViewById(R.id.stock_detail_fivedata_id);
        RadioButton rbTickDetail = v.findViewById(R.id.stock_detail_tick_id);
        rbFiveDepth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking leaves the switcher alone, but the click is tracked on both check and
                // uncheck.
                if (isChecked)
                    switcher.setDisplayedChild(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        rbTickDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switcher.setDisplayedChild(1);
                    // Ticks are fetched lazily the first time the detail tab opens with an empty
                    // list.
                    if (tickAdapter.getDataCount() == 0)
                        requestTicks();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // Set before the post so that updateQuote works straight away.
        viewCreated = true;
        // Posted so that it runs after the layout pass, when the switcher has a measured height;
        // called directly, it would read 0.
        switcher.post(new Runnable() {
            @Override
            public void run() {
                adjustHeight();
            }
        });
        return v;
    }

    protected void adjustHeight() {
        // Hands the tick list the switcher's measured height in pixels.
        int height = switcher.getMeasuredHeight();
        tickAdapter.setViewHeight(height);
    }

    @Override
    public void updateQuote(Symbol s) {
        if (s == null || !viewCreated) {
            return;
        }
        updateTime(s.time);
        stock.time = s.time;
        String[] buyPrices = s.getBuyPrices();
        String[] sellPrices = s.getSellPrices();
        String[] buyVolumes = s.getBuyVolumes(activity);
        String[] sellVolumes = s.getSellVolumes(activity);
        int[] buyColors = s.getBuyColors(activity);
        int[] sellColors = s.getSellColors(activity);
        // Each array from the Symbol must have at least five entries. Volume texts keep their
        // existing color.
        for (int i = 0; i < 5; i++) {
            buyPriceViews[i].setText(buyPrices[i]);
            sellPriceViews[i].setText(sellPrices[i]);
            buyVolumeViews[i].setText(buyVolumes[i]);
            sellVolumeViews[i].setText(sellVolumes[i]);
            buyPriceViews[i].setTextColor(buyColors[i]);
            sellPriceViews[i].setTextColor(sellColors[i]);
        }
        // Decimal places for tick display come from the quote.
        if (tickAdapter != null)
            tickAdapter.setDecimal(s.getDec());
        // Ticks are requested on every quote update, whichever tab is showing.
        requestTicks();
    }

    /**
     * Exposed so that TickDepthSizedView can resize the depth rows.
     */
    final TextView[] getBuyPriceViews() {
        return buyPriceViews;
    }

    final TextView[] getSellPriceViews() {
        return sellPriceViews;
    }
}
