/*
 * Base for paged queries. Subclasses hand an existing QueryParams to the copy constructor, so
 * account, stock, paging and exchange values carry over into each specific request.
 */
package com.telrerel.yxg.view.trade.presenter.params;

/**
 * 公共交易 查询到请求参数定义
 */

public class QueryParams extends TradeParams {

    public String stockAccount;      // 股东代码
    public String stockCode;         // 股票代号
    public String queryDirection;    // 查询方向 0.上页 1.下页 2.当前页 3. 最顶层
    public int requestNum;           // 请求数量 1000
    public String positionStr;       // 定位串
    /**
     * This field hides TradeParams.fundAccount. The copy sets both, but code that holds this
     * object as a TradeParams reads the inherited one.
     */
    public String fundAccount;      // 资金账户 查询首页默认为0
    public String exchangeType;      // 交易所代码 h.港交所 s.深交所 u.美国 t.臺灣

    public QueryParams(TradeParams context) {
        super(context);
    }

    public QueryParams(QueryParams context) {
        super(context);
        if (context != null) {
            this.stockAccount = context.stockAccount;
            this.stockCode = context.stockCode;
            this.queryDirection = context.queryDirection;
            this.requestNum = context.requestNum;
            this.positionStr = context.positionStr;
            this.fundAccount = context.fundAccount;
            this.exchangeType = context.exchangeType;
        }
    }

    /**
     * this(null) resolves to the QueryParams overload because it is the more specific one, so
     * every field is left null or 0.
     */
    public QueryParams() {
        this(null);
    }
}
