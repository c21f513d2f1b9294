package com.telrerel.yxg.view.trade.api.bean;

import com.telrerel.yxg.view.trade.presenter.entity.TMoneyChangeInfo;

/**
 * 资金流水（702），字段同 TMoneyChangeInfo
 */
public class FundFlow extends TMoneyChangeInfo {
}
