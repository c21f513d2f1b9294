package com.telrerel.yxg.view.trade.api.bean;

import com.telrerel.yxg.view.trade.presenter.entity.TEntrustInfo;

/**
 * 当日委托（501），字段同 TEntrustInfo
 */
public class EntrustOrder2 extends TEntrustInfo {
}
