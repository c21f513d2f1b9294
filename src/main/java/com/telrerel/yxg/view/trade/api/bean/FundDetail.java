package com.telrerel.yxg.view.trade.api.bean;

import com.telrerel.yxg.view.trade.presenter.entity.THistoryChangeInfo;

/**
 * 历史资金流水（703），字段同 THistoryChangeInfo
 */
public class FundDetail extends THistoryChangeInfo {
}
