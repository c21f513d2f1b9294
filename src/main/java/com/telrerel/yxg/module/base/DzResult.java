package com.telrerel.yxg.module.base;

/**
 * 行情服务响应 {status, msg, data}，status 为 0 表示成功
 */
public class DzResult<T> {

    private int status;
    private String msg;
    private T data;

    public T getData() {
        return data;
    }
}
