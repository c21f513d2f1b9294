package com.telrerel.yxg.view.trade.api.bean;

import com.telrerel.yxg.view.trade.presenter.entity.TDealHistoryInfo;

/**
 * 历史成交（602），字段同 TDealHistoryInfo
 */
public class HistoryDeal extends TDealHistoryInfo {
}
