/*
 * Stands in for buy/sell tick data with nothing to show: inflate marks the wrapper inflated and
 * returns a blank TextView as its root, and symbol updates are ignored.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Symbol;

/**
 * 空的买卖盘数据适配器
 */
public class EmptyBSTickDataWrap extends BSTickDataWrap {

    EmptyBSTickDataWrap(Context context, ViewGroup parentRootLayout, BaseStock symbol) {
        super(context, parentRootLayout, symbol);
    }

    @Override
    public View inflate() {
        isInflated = true;
        mRootLayout = new TextView(mContext);
        return mRootLayout;
    }

    @Override
    public void updateBSPriceVolumeData(Symbol symbol) {

    }

}
