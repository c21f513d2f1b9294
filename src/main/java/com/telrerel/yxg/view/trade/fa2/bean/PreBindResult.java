/*
 * Pre-bind outcome: response code, message, bind limit and count, type and contact fields.
 */
package com.telrerel.yxg.view.trade.fa2.bean;

/**
 * 预绑定结果
 */
public class PreBindResult {
    public int code;
    public String message;
    public int maxLimit;
    public int bindCount;
    public int type;
    public String mobile;
    public String email;
}
