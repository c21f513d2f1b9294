/*
 * Holds one fund-history row using the same 21 String fields, in the same order, as TWithDrawnInfo
 * and TradeWithDrawnInfo. Numeric values stay as text, and the field names must equal the reply
 * keys for reflective binding.
 */
package com.telrerel.yxg.view.trade.presenter.entity;

import java.io.Serializable;

/**
 * 交易 历史资金查询返回参数实体
 */

public class TradeMoneyInfo implements Serializable {
    public String init_date;
    public String business_no;
    public String entrust_no;
    public String entrust_bs;
    public String entrust_prop;
    public String business_amount;
    public String business_price;
    public String business_balance;
    public String business_time;
    public String stock_code;
    public String real_type;
    public String money_type;
    public String exchange_type;
    public String position_str;
    public String stock_name;
    public String stock_namebig5;
    public String stock_namegb;
    public String real_status;
    public String seat_no;
    public String stock_account;
    public String stock_type;
}
