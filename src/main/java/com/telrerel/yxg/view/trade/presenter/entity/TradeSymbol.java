package com.telrerel.yxg.view.trade.presenter.entity;

/**
 * 交易标的物定义
 */
public class TradeSymbol {
    public int marketId;           // 行情ID
    public String code;             // 交易所返回原始代码
    public String tradeCode;        // 用于交易的代码
    public String name;             // 港股股票名称
    public String twName;           // 台股股票名称
    public int dec;                // 小数位数

    // 以下字段有效时将显示在表格中
    public double price = Double.NaN;          // 现价
    /**
     * NaN marks an unset quote for all these fields; test with Double.isNaN, since NaN never
     * compares equal, even to itself.
     */
    public double buyPrice = Double.NaN;       // 买价 1
    public double sellPrice = Double.NaN;      // 卖价 1
    public double buyVolume = Double.NaN;      // 买量 1
    public double sellVolume = Double.NaN;     // 卖量 1
    public double lastClose = Double.NaN;      // 昨收
}
