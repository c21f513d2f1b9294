package com.telrerel.yxg.view.trade.api.bean;

import com.telrerel.yxg.view.trade.presenter.entity.THistoryStockChangeInfo;

/**
 * 历史证券变动（802），字段同 THistoryStockChangeInfo
 */
public class DealRecord extends THistoryStockChangeInfo {
}
