/*
 * Broker entry in which a flag of 1, the default, makes isBuy return true.
 */
package com.telrerel.yxg.module.bean;

/**
 * 经纪人
 */
public final class Broker {

    public int flag = 1;
    public int code;
    public String name;

    public boolean isBuy() {
        return flag == 1;
    }
}
