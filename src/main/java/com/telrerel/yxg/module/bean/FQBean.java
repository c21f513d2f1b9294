/*
 * Two public mutable fields: a long cacheTime, 0 until assigned, and an isChecked flag, false by
 * default.
 */
package com.telrerel.yxg.module.bean;

public class FQBean {
    public long cacheTime;
    public boolean isChecked;
}
