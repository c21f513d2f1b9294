/*
 * Adds account id, name and branch code to the query fields copied from the source.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 用户账户信息
 */
public class AccountInfo extends QueryBase {
    public String accountId;
    public String accountName;
    public String branchCode;

    public AccountInfo(QueryBase request) {
        super(request);
    }
}
