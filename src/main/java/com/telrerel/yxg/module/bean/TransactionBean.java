/*
 * One payment on an order, read-only after parsing. It records how and to whom the payment was
 * made, the amounts, time, status title, trade number, bank or Alipay details, and an edit flag.
 * Because it is Serializable, every field type it holds, including BigDecimal and Date, must stay
 * serializable.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单的一笔付款记录
 */
public class TransactionBean implements Serializable {

    private int payment_id;
    private String payment_way;
    private String crm_pay_code;
    private String vendor_title;
    /**
     * amount stays a String while paid_amount is a BigDecimal, so comparing the two needs an
     * explicit conversion such as new BigDecimal(amount).
     */
    private String amount;
    private BigDecimal paid_amount;
    /**
     * The stored value depends on the date format the deserializer is configured with, because
     * nothing here converts it.
     */
    private Date paid_time;
    private String pay_status_title;
    private String trade_no;
    private String bank_name;
    private String bank_account_name;
    private String hz_bank_account;
    private String hz_bank_address;
    private String alipay_id;
    /**
     * The field name is_edit produces the getter name isIs_edit.
     */
    private boolean is_edit;

    public int getPayment_id() {
        return payment_id;
    }

    public String getPayment_way() {
        return payment_way;
    }

    public String getCrm_pay_code() {
        return crm_pay_code;
    }

    public String getVendor_title() {
        return vendor_title;
    }

    public String getAmount() {
        return amount;
    }

    public BigDecimal getPaid_amount() {
        return paid_amount;
    }

    public Date getPaid_time() {
        return paid_time;
    }

    public String getPay_status_title() {
        return pay_status_title;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_account_name() {
        return bank_account_name;
    }

    public String getHz_bank_account() {
        return hz_bank_account;
    }

    public String getHz_bank_address() {
        return hz_bank_address;
    }

    public String getAlipay_id() {
        return alipay_id;
    }

    public boolean isIs_edit() {
        return is_edit;
    }
}
