package com.telrerel.yxg.view.trade.api.bean;

import com.telrerel.yxg.view.trade.presenter.entity.THoldInfo;

/**
 * 持仓（504），字段同 THoldInfo
 */
public class DealRecord2 extends THoldInfo {
}
