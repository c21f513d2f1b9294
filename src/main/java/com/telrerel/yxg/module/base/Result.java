/*
 * Generic envelope pairing a status code and message with a typed payload; all three fields have
 * setters, so code can build or change a result as well as read one.
 */
package com.telrerel.yxg.module.base;

/**
 * 接口返回的统一外层 {code, msg, data}，code 为 0 表示成功
 */
public class Result<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
