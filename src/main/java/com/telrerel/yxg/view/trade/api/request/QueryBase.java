/*
 * Layers query fields on top of the session fields. A QueryBase argument selects the second
 * constructor, which copies both sets of fields. A plain BaseRequest copies only session fields,
 * leaving the query fields null and zero.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 基础查询请求
 */
public class QueryBase extends BaseRequest {
    public String stockAccount;
    public String stockCode;
    public String queryDirection;
    public int requestNum;
    public String positionStr;
    public String queryFundAccount;
    public String exchangeType;

    public QueryBase(BaseRequest request) {
        super(request);
    }

    public QueryBase(QueryBase request) {
        super(request);
        if (request != null) {
            this.stockAccount = request.stockAccount;
            this.stockCode = request.stockCode;
            this.queryDirection = request.queryDirection;
            this.requestNum = request.requestNum;
            this.positionStr = request.positionStr;
            this.queryFundAccount = request.queryFundAccount;
            this.exchangeType = request.exchangeType;
        }
    }

    /**
     * The cast picks the QueryBase copy constructor with null, so every field stays at its
     * default.
     */
    public QueryBase() { this((QueryBase)null); }
}
