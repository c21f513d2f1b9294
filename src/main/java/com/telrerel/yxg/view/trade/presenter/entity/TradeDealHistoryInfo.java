/*
 * Holds one deal-history row with every value, even price, amount and balance, kept as a String.
 * The field names are the snake_case reply keys themselves, so reflective binding relies on these
 * exact names.
 */
package com.telrerel.yxg.view.trade.presenter.entity;

import java.io.Serializable;

/**
 交易 交易历史查询返回参数实体
 */

public class TradeDealHistoryInfo implements Serializable {

    public String init_date;
    public String exchange_name;
    public String position_str;
    public String business_no;
    public String stock_code;
    public String stock_namebig5;
    public String stock_namegb;
    public String exchange_type;
    public String seat_no;
    public String business_price;
    public String business_balance;
    public String entrust_bs;
    public String business_time;
    public String stock_name;
    public String stock_account;
    public String business_times;
    public String business_amount;
}
