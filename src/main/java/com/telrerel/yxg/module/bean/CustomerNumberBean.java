/*
 * Holds one string, show, read through its getter and never set here.
 */
package com.telrerel.yxg.module.bean;

public class CustomerNumberBean {
    private String show;

    public String getShow() {
        return show;
    }
}
