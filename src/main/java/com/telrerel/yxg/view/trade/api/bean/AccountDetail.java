package com.telrerel.yxg.view.trade.api.bean;

import com.telrerel.yxg.view.trade.presenter.entity.TFundAccountInfo;

/**
 * 股东/资金账户（406），字段同 TFundAccountInfo
 */
public class AccountDetail extends TFundAccountInfo {
}
