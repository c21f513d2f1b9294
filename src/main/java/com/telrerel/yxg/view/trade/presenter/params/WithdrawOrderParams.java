package com.telrerel.yxg.view.trade.presenter.params;

/**
 交易 撤单请求参数定义
 */

// 参数与委托尽量相同少区别
public class WithdrawOrderParams extends OrderParams {

    /**
     * 原委托编号
     */
    public String entrustNo;
    /**
     * 撤单类型| 1.由田入盘 2.由盘入田
     */
    public String cancelType;
    /**
     * 是否批量 由盘
     */
    public String batchFlag;
    /**
     * 原委托编号 不查询历史单
     */
    public String entrustNoFirst;


    /**
     * Copies only the shared fields, even when given an OrderParams, so the order details must be
     * set again.
     */
    public WithdrawOrderParams(TradeParams tradeParams) {
        super(tradeParams);
    }

}
