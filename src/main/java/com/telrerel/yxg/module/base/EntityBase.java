/*
 * Holds the code and message shared by responses whose other fields sit beside them rather than
 * inside a data wrapper; subclasses add those fields.
 */
package com.telrerel.yxg.module.base;

/**
 * 直接以 {code, msg, ...} 返回的响应的公共部分，code 为 0 表示成功
 */
public class EntityBase {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
