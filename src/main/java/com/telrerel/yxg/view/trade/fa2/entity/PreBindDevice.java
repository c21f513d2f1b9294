/*
 * Pre-binding result; Trade2FAUtils.write persists only its mobile and email fields.
 */
package com.telrerel.yxg.view.trade.fa2.entity;

/**
 * @Description 当前设备预绑定完成
 */
public class PreBindDevice {

    public int code;
    public String email;
    public int bindCount;
    public int maxLimit;
    public String result;
    public int type;
    public String message;
    public String mobile;
}
