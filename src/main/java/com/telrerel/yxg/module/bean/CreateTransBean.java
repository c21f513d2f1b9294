/*
 * Mutable record of a payment transaction keyed by order_no. It holds the amount, paid time,
 * payment id and way, a CRM pay code, hz bank account and address, bank and account names, an
 * Alipay id and a trade number. Only order_no can be read back; every other field is set-only.
 */
package com.telrerel.yxg.module.bean;

public class CreateTransBean {
    private String order_no;
    /**
     * Amount and paid time are strings, so their format is whatever the caller passes; nothing
     * here parses them.
     */
    private String amount;
    private String paid_time;
    /**
     * payment_id is the only int and reads 0 until setPayment_id runs; the other fields start
     * null.
     */
    private int payment_id;
    private String payment_way;
    private String crm_pay_code;
    private String hz_bank_account;
    private String hz_bank_address;
    private String bank_name;
    private String bank_account_name;
    private String alipay_id;
    private String trade_no;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPaid_time(String paid_time) {
        this.paid_time = paid_time;
    }

    public void setPayment_id(int payment_id) {
        this.payment_id = payment_id;
    }

    public void setPayment_way(String payment_way) {
        this.payment_way = payment_way;
    }

    public void setCrm_pay_code(String crm_pay_code) {
        this.crm_pay_code = crm_pay_code;
    }

    public void setHz_bank_account(String hz_bank_account) {
        this.hz_bank_account = hz_bank_account;
    }

    public void setHz_bank_address(String hz_bank_address) {
        this.hz_bank_address = hz_bank_address;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_account_name(String bank_account_name) {
        this.bank_account_name = bank_account_name;
    }

    public void setAlipay_id(String alipay_id) {
        this.alipay_id = alipay_id;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }
}
