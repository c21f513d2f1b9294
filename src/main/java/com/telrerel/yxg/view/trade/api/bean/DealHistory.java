package com.telrerel.yxg.view.trade.api.bean;

import com.telrerel.yxg.view.trade.presenter.entity.TDealInfo;

/**
 * 当日成交（502），字段同 TDealInfo
 */
public class DealHistory extends TDealInfo {
}
