/*
 * Deal query that adds a client ID, a paging mode and an order number.
 */
package com.telrerel.yxg.view.trade.presenter.params;

/**
 交易 成交信息查询到请求参数定义
 */

public class DealInfoParams extends QueryParams {

    public String clientId;          // 登入账户|6位Long型(登入时返回)
    public String queryMode;         // 查询方式|0.自动查询2.查询下页
    public String entrustNo;         // 委托编号 |

    /**
     * Copies only the QueryParams fields, so the three fields added here start null.
     */
    public DealInfoParams(QueryParams queryParams) {
        super(queryParams);
    }
}
