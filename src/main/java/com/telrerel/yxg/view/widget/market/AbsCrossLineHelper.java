/*
 * Base for the panel that shows the values at the point picked by a chart's cross cursor.
 * Subclasses build the panel in inflate(LayoutInflater). Callers set the market, decimal count,
 * previous close and time pattern, which subclasses read from the protected fields when
 * formatting.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.IUpdateView;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.Stocks;

/**
 * 十字光标选中数据帮助类
 */
public abstract class AbsCrossLineHelper <T> implements IUpdateView<T> {
    protected Context mContext;
    protected View mRootView;
    protected String[] unit;
    protected int dec = 2;
    protected int marketId;
    protected double lastClose;
    protected boolean isHK = false;//是否为港股市场
    protected int timeZone = 0;
    protected String timePattern;

    protected AbsCrossLineHelper(Context context) {
        this.mContext = context;
        // Unit labels are read once from the number_unit string array and kept for the helper's
        // lifetime.
        unit = context.getResources().getStringArray(R.array.number_unit);
    }

    public void setLastClose(double lastClose) {
        this.lastClose = lastClose;
    }

    public void setMarketId(int marketId, int dec) {
        this.marketId = marketId;
        this.dec = dec;
        // The time zone and the Hong Kong flag come from the market id here, so setMarketId must
        // be called again whenever the market changes.
        this.timeZone = MarketUtils.getTimeZone(mContext, marketId);
        this.isHK = Stocks.isHKMarket(marketId);
    }

    public void setTimePattern(String timePattern) {
        this.timePattern = timePattern;
    }

    public final View inflate() {
        // The view is built on the first call and cached, so later calls return that same
        // instance.
        if (mRootView == null) {
            mRootView = inflate(LayoutInflater.from(mContext));
        }
        return mRootView;
    }

    public int getDec() {
        return dec;
    }

    /**
     * 根据T相关数据创建View
     */
    protected abstract View inflate(LayoutInflater inflater);


}
