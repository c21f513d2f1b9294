package com.telrerel.yxg.view.trade.api.bean;

import com.telrerel.yxg.view.trade.presenter.entity.IPOFinanceRate;

/**
 * 新股融资利率（508），字段同 IPOFinanceRate
 */
public class FinanceRateInfo extends IPOFinanceRate {
}
