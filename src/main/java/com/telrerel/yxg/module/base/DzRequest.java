/*
 * Builds a request for the quote service; create sets only the type and payload, so every request
 * made through it keeps reqid 1 and an empty session.
 */
package com.telrerel.yxg.module.base;

/**
 * 行情服务请求 {reqtype, reqid, session, data}
 */
public class DzRequest {

    private int reqtype;
    private int reqid = 1;
    private String session = "";
    private Object data;

    public static DzRequest create(int reqtype, Object data) {
        DzRequest request = new DzRequest();
        request.reqtype = reqtype;
        request.data = data;
        return request;
    }
}
