/*
 * Chooses the order-book data container for a stock from the type Stocks derives from its market
 * id, falling back to an empty container for types without one.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.ViewGroup;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.Stocks;

/**
 * @Describe 实例化盘口数据容器
 **/
public class TickWrapFactory {

    public BSTickDataWrap createTickWrap(Context context, ViewGroup parent, BaseStock baseStock, int orientation) {
        int stockType = Stocks.getStockType(baseStock.marketId);
        // Types 8 and 9 share the US container in either orientation.
        if (stockType == 8 || stockType == 9) {
            // 美股
            return new USBSTickDataWrap(context, parent, baseStock);
        } else {
            switch (stockType) {
                case 6:
                    // 沪深5档
                    return new HSFiveBSTickDataWrap(context, parent, baseStock);
                case 3:
                    // 期权
                    return new HKOptionFiveBSTickDataWrap(context, parent, baseStock);
                case 1:
                    // 港股: orientation 为 1 时使用横屏盘口
                    if (orientation == 1) {
                        return new HKLandscapeBSTickDataWrap(context, parent, baseStock);
                    }
                    return new EmptyBSTickDataWrap(context, parent, baseStock);
                default:
                    return new EmptyBSTickDataWrap(context, parent, baseStock);
            }
        }
    }
}
