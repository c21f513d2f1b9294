/*
 * Notified with the affected StockRankEntity when its children are expanded or hidden.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.StockRankEntity;

public interface MarketItemClickListener {

    void onExpandChildren(StockRankEntity stockEntity);

    void onHideChildren(StockRankEntity stockEntity);
}
