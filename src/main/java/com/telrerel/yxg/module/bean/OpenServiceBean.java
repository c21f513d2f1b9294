/*
 * Read-only result of opening an order's service: an opened flag and a navi_code, exposed through
 * getters only.
 */
package com.telrerel.yxg.module.bean;

/**
 * 订单开通服务结果
 */
public class OpenServiceBean {

    private boolean opened;
    private String navi_code;

    public boolean isOpened() {
        return opened;
    }

    public String getNavi_code() {
        return navi_code;
    }
}
