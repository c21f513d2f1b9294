/*
 * Mutable pair of an ip string and a proxy string, each with a plain getter and setter and no
 * validation.
 */
package com.telrerel.yxg.module.bean;

/**
 * 调试用的网页代理
 */
public class WebProxyBean {

    private String ip;
    private String proxy;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }
}
