/*
 * Shows five bid and five ask levels and a tick list in a ViewSwitcher, chosen by two radio
 * buttons. inflate binds the twenty level views by index, adds a scroll listener that pages older
 * ticks, and sizes tick rows after layout through handleItemHeight. updateBSPriceVolumeData then
 * copies each quote's prices, volumes and price colours into those views, and requests tick data
 * on every accepted update. Quote updates that arrive before inflate are ignored.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Tick;

public class HSFiveBSTickDataWrap extends BSTickDataWrap {

    /**
     * Index i holds level i+1: the price1 to price5 view ids map to indexes 0 to 4. The same holds
     * for the other three arrays.
     */
    private TextView[] mBuyPrices = new TextView[5];
    private TextView[] mBuyVolumes = new TextView[5];
    private TextView[] mSellPrices = new TextView[5];
    private TextView[] mSellVolumes = new TextView[5];
    /**
     * Bounds the update loop and matches the array sizes above.
     */
    private static final int COUNT = 5; // 五档

    private ViewSwitcher mSwitcher;

    HSFiveBSTickDataWrap(Context context, ViewGroup parentView, BaseStock stock) {
        super(context, parentView, stock);
    }

    @Override
    public View inflate() {
        // Only the first call inflates. Later calls return the stored root.
        if (isInflated) {
            return mRootLayout;
        }
        mRootLayout = LayoutInflater.from(mContext).inflate(R.layout.item_five_data_tick, mParentView);

        // Sell views are listed in reverse order, but each index still matches its level number.
        mSellPrices[4] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_sell_price5);
        mSellPrices[3] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_sell_price4);
        mSellPrices[2] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_sell_price3);
        mSellPrices[1] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_sell_price2);
        mSellPrices[0] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_sell_price1);

        mBuyPrices[0] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_buy_price1);
        mBuyPrices[1] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_buy_price2);
        mBuyPrices[2] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_buy_price3);
        mBuyPrices[3] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_buy_price4);
        mBuyPrices[4] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_buy_price5);

        mSellVolumes[0] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_sell_turnover1);
        mSellVolumes[1] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_sell_turnover2);
        mSellVolumes[2] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_sell_turnover3);
        mSellVolumes[3] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_sell_turnover4);
        mSellVolumes[4] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_sell_turnover5);

        mBuyVolumes[0] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_buy_turnover1);
        mBuyVolumes[1] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_buy_turnover2);
        mBuyVolumes[2] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_buy_turnover3);
        mBuyVolumes[3] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_buy_turnover4);
        mBuyVolumes[4] = mRootLayout.findViewById(R.id.stock_detial_fund_chartview_buy_turnover5);

        RecyclerView listView = mRootLayout.findViewById(R.id.stock_detail_tick_list_view_id);
        listView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        listView.setAdapter(mAdapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pages only at the bottom, with no request in flight, and once at least one full
                // page is loaded.
                if (isSlideToBottom(recyclerView)
                        && !isGettingMore()
                        && mAdapter.getItemCount() >= getDefaultEachRequestCount()) {
                    // The lock is on the class object, so every instance of this class shares it.
                    synchronized (HSFiveBSTickDataWrap.class) {
                        Tick tick = mAdapter.getLastItem();
                        if (tick != null) {
                            requestTickData(tick.serverTime);
                        }
                    }
                }
            }
        });

        mSwitcher = mRootLayout.findViewById(R.id.stock_detail_five_data_tick_switcher_id);
        RadioButton buttonFiveData = mRootLayout.findViewById(R.id.stock_detail_fivedata_id);
        RadioButton buttonTick = mRootLayout.findViewById(R.id.stock_detail_tick_id);

        // Child 0 is the five-level view and child 1 is the tick list.
        buttonFiveData.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSwitcher.setDisplayedChild(0);
                }
            }
        });
        buttonTick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSwitcher.setDisplayedChild(1);
                    // Ticks are fetched on switching to the tick tab only when the list is still
                    // empty.
                    if (mAdapter.getCount() == 0) {
                        requestTickData();
                    }
                }
            }
        });

        // Set before the posted sizing runs and before any quote update, which depends on this
        // flag.
        isInflated = true;

        // Posted so the switcher has been measured. Subclasses change the sizing by overriding
        // handleItemHeight.
        mSwitcher.post(new Runnable() {
            @Override
            public void run() {
                handleItemHeight();
            }
        });
        return mRootLayout;
    }

    /**
     * By default each tick row is as tall as the whole switcher.
     */
    protected void handleItemHeight() {
        int itemHeight = mSwitcher.getMeasuredHeight();
        mAdapter.setItemHeight(itemHeight);
    }

    @Override
    public void updateBSPriceVolumeData(Symbol symbol) {
        // Before inflate the view arrays hold nulls, so early quotes are dropped.
        if (symbol == null || !isInflated) {
            return;
        }
        // The quote time is kept both in the base class and on the stock.
        setServerTime(symbol.time);
        mStock.time = symbol.time;
        String[] buyPrices = symbol.getBuyPrices();// 买
        String[] sellPrices = symbol.getSellPrices();// 卖
        String[] buyVolumes = symbol.getBuyVolumes(mContext);
        String[] sellVolumes = symbol.getSellVolumes(mContext);
        int[] buyColors = symbol.getBuyColors(mContext);
        int[] sellColors = symbol.getSellColors(mContext);


        // Expects every symbol array to have at least COUNT entries.
        for (int i = 0; i < COUNT; ++i) {
            mBuyPrices[i].setText(buyPrices[i]);
            mSellPrices[i].setText(sellPrices[i]);

            mBuyVolumes[i].setText(buyVolumes[i]);
            mSellVolumes[i].setText(sellVolumes[i]);

            // Only prices are coloured. Volume views keep their layout colour.
            mBuyPrices[i].setTextColor(buyColors[i]);
            mSellPrices[i].setTextColor(sellColors[i]);
        }

        if (mAdapter != null) {
            mAdapter.setDec(symbol.getDec());
        }

        // Tick data is requested on every accepted quote, not once as in the landscape variant.
        requestTickData();
    }


    /**
     * Exposed so subclasses can resize the rows that hold these views.
     */
    final TextView[] getBuyPrices() {
        return mBuyPrices;
    }

    final TextView[] getSellPrices() {
        return mSellPrices;
    }
}
