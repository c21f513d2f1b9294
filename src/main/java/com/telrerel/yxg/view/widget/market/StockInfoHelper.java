/*
 * Writes a stock's price, change and change percentage into up to three TextViews, coloring all of
 * them by the sign of the change through BUtils.getColor. Any of the views may be null and is then
 * skipped. updateStock simply delegates to bindStock.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.widget.TextView;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;

/**
 * 正股信息栏：现价、涨跌、涨跌幅，按涨跌着色
 */
public class StockInfoHelper {

    private final Context mContext;
    private final TextView mPriceView;
    private final TextView mChangeView;
    private final TextView mChangePctView;

    public StockInfoHelper(Context context, TextView priceView, TextView changeView, TextView changePctView) {
        mContext = context;
        mPriceView = priceView;
        mChangeView = changeView;
        mChangePctView = changePctView;
    }

    public void updateStock(BaseStock stock) {
        bindStock(stock);
    }

    public void bindStock(BaseStock stock) {
        // A null stock leaves the views showing their previous values.
        if (stock == null) {
            return;
        }
        // The same dec value is passed to all three formatters, so they show matching precision.
        int dec = stock.dec;
        double change = stock.getChange();
        // One color is computed from the change and shared, so all three views always agree.
        int color = BUtils.getColor(mContext, change);
        if (mPriceView != null) {
            mPriceView.setText(QuoteUtils.getPrice(stock.price, dec));
            mPriceView.setTextColor(color);
        }
        if (mChangeView != null) {
            mChangeView.setText(QuoteUtils.getWithSign(change, dec));
            mChangeView.setTextColor(color);
        }
        if (mChangePctView != null) {
            mChangePctView.setText(QuoteUtils.getPercentWithSign(stock.getChangePct(), dec));
            mChangePctView.setTextColor(color);
        }
    }
}
