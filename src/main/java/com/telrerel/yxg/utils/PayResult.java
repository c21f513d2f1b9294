/*
 * Wraps the payment SDK's result map in read-only fields. A null map, or a missing key, leaves the
 * matching field null.
 */
package com.telrerel.yxg.utils;

import java.util.Map;

/**
 * 支付宝 SDK 返回的支付结果：resultStatus 为 9000 表示支付成功。
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Each field is wrapped in braces, and a null field prints as "null".
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
