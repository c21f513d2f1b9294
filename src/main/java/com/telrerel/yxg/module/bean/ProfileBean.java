/*
 * A key and value pair of text, both public and mutable.
 */
package com.telrerel.yxg.module.bean;

/**
 * F10 公司概况的一项
 */
public class ProfileBean {
    public String key;
    public String value;
}
