/*
 * A Gson-mapped record of account fields, all kept as strings read from the JSON keys in their
 * @SerializedName annotations. Any key that is absent leaves its field null, so any of these
 * values may be null.
 */
package com.telrerel.yxg.view.trade.presenter.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TFundAccountInfo implements Serializable {

    @SerializedName("client_id")
    public String clientId;
    @SerializedName("main_flag")
    public String mainFlag;
    @SerializedName("fund_card")
    public String fundCard;
    @SerializedName("asset_prop")
    public String assetProp;
    @SerializedName("asset_prop_description")
    public String assetPropDescription;
    @SerializedName("fund_account")
    public String fundAccount;
    @SerializedName("main_flag_description")
    public String mainFlagDescription;
    @SerializedName("branch_no")
    public String branchNo;
    @SerializedName("bank_code")
    public String bankCode;
}
