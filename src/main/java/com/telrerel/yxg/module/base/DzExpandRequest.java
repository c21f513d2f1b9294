/*
 * Request holder: create sets only reqtype and data, and leaves reqid at 1 and session at its
 * field default. data may be any object, including null.
 */
package com.telrerel.yxg.module.base;

/**
 * 板块扩展服务请求，格式同 DzRequest：{reqtype, reqid, session, data}
 */
public class DzExpandRequest {

    private int reqtype;
    private int reqid = 1;
    private String session = "";
    private Object data;

    public static DzExpandRequest create(int reqtype, Object data) {
        DzExpandRequest request = new DzExpandRequest();
        request.reqtype = reqtype;
        request.data = data;
        return request;
    }
}
