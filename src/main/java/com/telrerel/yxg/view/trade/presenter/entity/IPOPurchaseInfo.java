/*
 * Carries one IPO subscription's details as decoded by Gson, plus a copy method that overwrites
 * this instance with another's values. Most fields follow their @SerializedName keys. Two fields
 * have no annotation, so under Gson's default naming they match keys spelled like the field names.
 * Because copy lists every field by hand, a field added here also needs a line in copy, or its
 * value is lost when objects are copied.
 */
package com.telrerel.yxg.view.trade.presenter.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 新股申购信息bean
 *
 */
public class IPOPurchaseInfo implements Serializable {

    /**
     * 融资金额
     */
    @SerializedName("financing_amount")
    public double financingAmount;
    /**
     * 新股利息率
     */
    @SerializedName("ipo_intrate")
    public double ipoIntRate;
    /**
     * 资金账号
     */
    @SerializedName("fund_account")
    public String fundAccount;
    /**
     * 操作状态
     */
    @SerializedName("status")
    public int status;
    /**
     * 配号/退款金额明细
     */
    public String finalDetailAmount;
    /**
     * 实际处理状态检查
     */
    public String finalStatus;
    /**
     * 实际处理数量
     */
    @SerializedName("final_amount")
    public double finalAmount;
    /**
     * 状态信息
     */
    @SerializedName("status_check")
    public String statusCheck;
    /**
     * 状态描述
     */
    @SerializedName("status_detail")
    public String statusDetail;
    /**
     * 业务类别
     */
    @SerializedName("type")
    public String type;
    /**
     * 业务类别描述
     */
    @SerializedName("type_description")
    public String typeDescription;
    /**
     * 手续费
     */
    @SerializedName("charge")
    public double charge;
    /**
     * 成交数量
     */
    @SerializedName("deal_amount")
    public int dealAmount;
    /**
     * 市场类型
     */
    @SerializedName("exchange_type")
    public String exchangeType;
    /**
     * 申购数量
     */
    @SerializedName("entrust_amount")
    public int entrustAmount;
    /**
     * 申购金额
     */
    @SerializedName("entrust_deposit")
    public double entrustDeposit;
    /**
     * 冻结资金
     */
    @SerializedName("total_entrust_deposit")
    public double totalEntrustDeposit;
    /**
     * 保证金比例
     */
    @SerializedName("deposit_rate")
    public double depositRate;
    /**
     * 申购日期
     */
    @SerializedName("curr_date")
    public int initDate;
    /**
     * 融资起止日期 yyyyMMdd
     */
    @SerializedName("fin_begin_date")
    public long finBeginDate;
    /**
     * Paired with finBeginDate; the yyyyMMdd note above covers both ends of the range, and a long
     * holds that eight-digit form without loss.
     */
    @SerializedName("fin_end_date")
    public long finEndDate;
    /**
     * 市场名称
     */
    @SerializedName("exchange_name")
    public String exchangeName;
    /**
     * 申购名称
     */
    @SerializedName("stock_name")
    public String stockName;
    /**
     * 申购代码
     */
    @SerializedName("stock_code")
    public String stockCode;

    /**
     * Overwrites every field of this object with the matching value from purchaseInfo, one
     * assignment per field. Strings end up shared by reference, which is harmless because String
     * is immutable. A null argument throws NullPointerException on the very first read, before any
     * field is written, so a failed call leaves this object intact. Passing this object itself
     * changes nothing.
     */
    public void copy(IPOPurchaseInfo purchaseInfo) {
        this.stockName = purchaseInfo.stockName;
        this.stockCode = purchaseInfo.stockCode;
        this.exchangeType = purchaseInfo.exchangeType;
        this.exchangeName = purchaseInfo.exchangeName;
        this.initDate = purchaseInfo.initDate;
        this.entrustAmount = purchaseInfo.entrustAmount;
        this.entrustDeposit = purchaseInfo.entrustDeposit;
        this.totalEntrustDeposit = purchaseInfo.totalEntrustDeposit;
        this.depositRate = purchaseInfo.depositRate;
        this.dealAmount = purchaseInfo.dealAmount;
        this.charge = purchaseInfo.charge;
        this.finalAmount = purchaseInfo.finalAmount;
        this.type = purchaseInfo.type;
        this.typeDescription = purchaseInfo.typeDescription;
        this.statusDetail = purchaseInfo.statusDetail;
        this.statusCheck = purchaseInfo.statusCheck;
        this.ipoIntRate = purchaseInfo.ipoIntRate;
        this.financingAmount = purchaseInfo.financingAmount;
        this.fundAccount = purchaseInfo.fundAccount;
        this.status = purchaseInfo.status;
        this.finalStatus = purchaseInfo.finalStatus;
        this.finalDetailAmount = purchaseInfo.finalDetailAmount;
        // The two financing dates are copied last. Their position among the assignments does not
        // matter, because no line reads a field that this method has already written.
        this.finBeginDate = purchaseInfo.finBeginDate;
        this.finEndDate = purchaseInfo.finEndDate;
    }

}
