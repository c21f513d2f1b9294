/*
 * Adds bank transfer details to the copied session fields, and the amount is kept as text.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 银行转账信息
 */
public class BankTransfer extends BaseRequest {
    public String transferNo;
    public String bankName;
    public String bankAccount;
    public String amount;

    public BankTransfer(BaseRequest request) {
        super(request);
    }
}
