package com.telrerel.yxg.view.trade.presenter.params;

/**
  交易 委托请求参数定义
 */

public class OrderParams extends TradeParams {

    /**
     * 客户代号
     */
    public String clientId;
    /**
     * 交易所代码 h.港交所 s.深交所 u.美国 t.臺灣
     */
    public String exchangeType;
    /**
     * 股东代码
     */
    public String stockAccount;
    /**
     * 股票代码
     */
    public String stockCode;
    /**
     * 买卖方向 1.买 2.卖
     */
    public String entrustBS;
    /**
     * 委托类别 代參考Set101
     */
    public String entrustProp;
    /**
     * 委托价格
     */
    public double entrustPrice;
    /**
     * 委托数量
     */
    public double entrustAmount;
    /**
     * 合约乘数 / 牌价
     */
    public String stockType = "0";
    public String orderPassword;  // 交易密码
    public int checkOrderPrice = 1;
    public int orderPasswordUsed;

    /**
     * Copies only the shared TradeParams fields; stockType starts as "0", checkOrderPrice as 1 and
     * orderPasswordUsed as 0, and every order field must be set.
     */
    public OrderParams(TradeParams tradeParams) {
        super(tradeParams);
    }

}
