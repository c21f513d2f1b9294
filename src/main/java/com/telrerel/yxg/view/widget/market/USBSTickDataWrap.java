/*
 * Shows the top buy and sell level of a US quote (price, volume and price color) above a list of
 * ticks held by the inherited adapter. inflate must run first: updateBSPriceVolumeData does
 * nothing until isInflated is set, and its first call while the list is empty requests the initial
 * ticks. Scrolling to the bottom then asks for the next batch, starting at the last tick's server
 * time, with 350 ticks per request.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.utils.market.UIUtils;

/**
 * US 多档买卖
 */
public class USBSTickDataWrap extends BSTickDataWrap {
    private TextView mBuyTitleView;
    private TextView mSellTitleView;
    private TextView mBuyPriceView;
    private TextView mSellPriceView;
    private TextView mBuyVolumeView;
    private TextView mSellVolumeView;

    USBSTickDataWrap(Context context, ViewGroup parentView, BaseStock baseStock) {
        super(context, parentView, baseStock);
        // Ticks use a smaller text size than the header views, which defaultTextSize sets to 10.
        mAdapter.setTextSize(9);
        setEachRequestCount(350);
    }

    @Override
    public View inflate() {
        // Repeat calls return the same root, so views and the scroll listener are set up only
        // once.
        if (isInflated) {
            return mRootLayout;
        }
        // With a non-null parent, LayoutInflater attaches the layout to it and returns the parent,
        // so the lookups below search mParentView and mRootLayout ends up holding the parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_us_bs_tick_data_wrap, mParentView);
        mBuyPriceView = view.findViewById(R.id.item_us_bs_tick_buy_price_id);
        mBuyVolumeView = view.findViewById(R.id.item_us_bs_tick_buy_volume_id);
        mSellPriceView = view.findViewById(R.id.item_us_bs_tick_sell_price_id);
        mSellVolumeView = view.findViewById(R.id.item_us_bs_tick_sell_volume_id);
        mBuyTitleView = view.findViewById(R.id.item_us_bs_tick_sell_title_id);//list titleview
        mSellTitleView = view.findViewById(R.id.item_us_bs_tick_buy_title_id);//list title view

        defaultTextSize();

        RecyclerView recyclerView = view.findViewById(R.id.recycle_view_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // More is fetched only when the list already holds at least one full batch of 350,
                // so a first response shorter than that never triggers paging, and not while
                // isGettingMore() is true.
                if (isSlideToBottom(recyclerView) && !isGettingMore() && mAdapter.getItemCount() >= getDefaultEachRequestCount()) {
                    synchronized (USBSTickDataWrap.class) {
                        // 滑到底部时从最后一条的时间继续加载
                        Tick tick = mAdapter.getLastItem();
                        if (tick != null) {
                            requestTickData(tick.serverTime);
                        }
                    }
                }
            }
        });
        isInflated = true;
        mRootLayout = view;
        return view;
    }

    @Override
    public void updateBSPriceVolumeData(Symbol symbol) {
        if (symbol != null && isInflated) {
            // Sizes go back to 10 before the new text is set, so the posted fit starts from the
            // default size and not from a size shrunk for older text.
            defaultTextSize();
            // Only the first level of each side is shown.
            mBuyPriceView.setText(symbol.getBuyPrices()[0]);
            mBuyVolumeView.setText(symbol.getBuyVolumes(mContext)[0]);

            mSellPriceView.setText(symbol.getSellPrices()[0]);
            mSellVolumeView.setText(symbol.getSellVolumes(mContext)[0]);

            mBuyPriceView.setTextColor(symbol.getBuyColors(mContext)[0]);
            mSellPriceView.setTextColor(symbol.getSellColors(mContext)[0]);
            if (mAdapter.getItemCount() == 0) {
                requestTickData();
            }
            mAdapter.setDec(symbol.getDec());
            // Posted to the view's queue so the fit runs after this update has returned.
            mBuyTitleView.post(autoFixTextSizeTask);
        }
    }

    private void defaultTextSize() {
        mBuyPriceView.setTextSize(10);
        mBuyVolumeView.setTextSize(10);
        mSellPriceView.setTextSize(10);
        mSellVolumeView.setTextSize(10);
        mBuyTitleView.setTextSize(10);
        mSellTitleView.setTextSize(10);
    }

    @Override
    int getDefaultEachRequestCount() {
        // Same 350 as the request size set in the constructor; the scroll check uses it as the
        // paging threshold.
        return 350;
    }

    private final Runnable autoFixTextSizeTask = new Runnable() {
        @Override
        public void run() {
            // Only the two price views are fitted, and volumes and titles stay at 10; the
            // non-posting variant is used because this already runs from a post.
            UIUtils.autoFitTextSizeWithoutPost(mBuyPriceView);
            UIUtils.autoFitTextSizeWithoutPost(mSellPriceView);
        }
    };
}
