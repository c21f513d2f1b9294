package com.telrerel.yxg.view.trade.api.bean;

import com.telrerel.yxg.view.trade.presenter.entity.IPOPurchaseInfo;

/**
 * 新股申购记录（506），字段同 IPOPurchaseInfo
 */
public class IpoRecord extends IPOPurchaseInfo {
}
