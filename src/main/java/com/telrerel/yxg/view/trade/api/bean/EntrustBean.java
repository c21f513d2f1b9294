package com.telrerel.yxg.view.trade.api.bean;

import com.telrerel.yxg.view.trade.presenter.entity.IPOPurchaseAmount;

/**
 * 新股申购数量与保证金（507），字段同 IPOPurchaseAmount
 */
public class EntrustBean extends IPOPurchaseAmount {
}
