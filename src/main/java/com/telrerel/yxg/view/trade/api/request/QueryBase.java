package com.telrerel.yxg.view.trade.api.request;

/**
 * 基础查询请求
 */
public class QueryBase extends BaseRequest {
    public String startDate;
    public String endDate;
    public String queryStockCode;
    public int pageIndex;
    public String keyword;
    public String sortType;
    public String filter;

    public QueryBase(BaseRequest request) {
        super(request);
    }

    /**
     * Session fields are copied through super, then the query fields; a null request copies
     * nothing.
     */
    public QueryBase(QueryBase request) {
        super(request);
        if (request != null) {
            this.startDate = request.startDate;
            this.endDate = request.endDate;
            this.queryStockCode = request.queryStockCode;
            this.pageIndex = request.pageIndex;
            this.keyword = request.keyword;
            this.sortType = request.sortType;
            this.filter = request.filter;
        }
    }

    /**
     * The cast picks the QueryBase overload; the result has every field at its default.
     */
    public QueryBase() { this((QueryBase)null); }
}
