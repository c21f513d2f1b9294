/*
 * Holds the session fields shared by trade requests. The copy constructor takes branch, fund
 * account, account type, language, station and session number from another request, and a null
 * source leaves them null and zero.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 基础请求类
 */

public class BaseRequest {
    public String languageType;
    public String opStation;
    public int sessionNo;
    public String branchNo;
    public String fundAccount;
    public String accountType;

    public BaseRequest(BaseRequest request) {
        if (request != null) {
            this.branchNo = request.branchNo;
            this.fundAccount = request.fundAccount;
            this.accountType = request.accountType;
            this.languageType = request.languageType;
            this.opStation = request.opStation;
            this.sessionNo = request.sessionNo;
        }
    }

    public BaseRequest() {
        // The cast selects the copy constructor with a null source, so every field keeps its
        // default.
        this((BaseRequest)null);
    }

}
