/*
 * Carries the login reply: session, account, branch and system-status values, named exactly as the
 * reply keys so that reflective binding can fill them.
 */
package com.telrerel.yxg.view.trade.presenter.entity;

import java.io.Serializable;

/**
 * 交易登录返回参数实体
 */

public class TradeLoginInfo implements Serializable {
    public String exchange_name;
    /**
     * The only numeric field, an int like TradeParams.sessionNo.
     */
    public int session_no;
    public String login_status;
    public String client_id;
    public String stock_account;
    public String bank_code;
    public String company_name;
    public String sys_status;
    public String sys_status_description;
    public String exchange_type;
    public String fund_account;
    public String branch_no;
    public String client_name;
}
