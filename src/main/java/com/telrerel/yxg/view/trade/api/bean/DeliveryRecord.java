package com.telrerel.yxg.view.trade.api.bean;

import com.telrerel.yxg.view.trade.presenter.entity.TStockChangeInfo;

/**
 * 证券变动（801），字段同 TStockChangeInfo
 */
public class DeliveryRecord extends TStockChangeInfo {
}
