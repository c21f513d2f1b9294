/*
 * Read-only payment parameters: either one payBody string or the separate appId, partnerId,
 * prepayId, nonceStr, timestamp and sign values. Every field is a String, timestamp included, and
 * any of them may be null when absent.
 */
package com.telrerel.yxg.module.bean;

/**
 * 在线支付参数：支付宝 payBody，微信 appId 等
 */
public class PayParameterBean {

    private String payBody;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timestamp;
    private String sign;

    public String getPayBody() {
        return payBody;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
