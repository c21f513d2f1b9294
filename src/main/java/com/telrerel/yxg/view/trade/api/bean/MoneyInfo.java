package com.telrerel.yxg.view.trade.api.bean;

import com.telrerel.yxg.view.trade.presenter.entity.TMoneyInfo;

/**
 * 资金（401/402），字段同 TMoneyInfo
 */
public class MoneyInfo extends TMoneyInfo {
}
