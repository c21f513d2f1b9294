/*
 * Mutable key/value pair for one web cookie, with a plain getter and setter per field and no
 * checks on either value.
 */
package com.telrerel.yxg.module.bean;

/**
 * 调试用的网页 Cookie
 */
public class WebCookieBean {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
