/*
 * Holds the account details returned by trade login. Each @SerializedName maps a snake_case JSON
 * key to a camelCase public field, so renaming a field does not change the key it reads.
 */
package com.telrerel.yxg.module.bean.stock;

import com.google.gson.annotations.SerializedName;

/**
 * 交易登录（201）返回的账户信息
 */
public class TAccountInfo {

    @SerializedName("client_id")
    public String clientId;

    @SerializedName("fund_account")
    public String fundAccount;

    @SerializedName("branch_no")
    public String branchNo;

    /**
     * This is an int, not a String, and holds 0 until set.
     */
    @SerializedName("session_no")
    public int sessionNo;

    @SerializedName("stock_account")
    public String stockAccount;

    @SerializedName("exchange_type")
    public String exchangeType;

    @SerializedName("bank_code")
    public String bankCode;

    // 1 时提示密码即将过期
    @SerializedName("warning_flag")
    public int warningFlag;

    // 密码剩余有效天数
    @SerializedName("expiry_days")
    public int expiryDays;
}
