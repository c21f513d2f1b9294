/*
 * Carries a numeric status and a message, and can be built locally through newResult.
 */
package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

/**
 * 交易接口的结果：code 为 0 成功，message 为服务端提示
 */
public class Result2 implements Serializable {

    public int code;

    public String message;

    /**
     * Sets both fields exactly as given, with no check on the code.
     */
    public static Result2 newResult(int code, String message) {
        Result2 result = new Result2();
        result.code = code;
        result.message = message;
        return result;
    }
}
