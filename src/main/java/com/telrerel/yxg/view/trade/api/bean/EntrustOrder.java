package com.telrerel.yxg.view.trade.api.bean;

import com.telrerel.yxg.view.trade.presenter.entity.TEntrustHistoryInfo;

/**
 * 历史委托（601），字段同 TEntrustHistoryInfo
 */
public class EntrustOrder extends TEntrustHistoryInfo {
}
