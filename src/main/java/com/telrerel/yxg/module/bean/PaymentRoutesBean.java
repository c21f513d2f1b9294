/*
 * One payment route: a routeCode that identifies it, a display name, title and remark, and whether
 * it is preselected.
 */
package com.telrerel.yxg.module.bean;

/**
 * 一种支付方式
 */
public class PaymentRoutesBean {

    private String routeCode;
    private String name;
    private String title;
    private String remark;
    /**
     * Primitive, so false when the value is missing.
     */
    private boolean selected;

    public String getRouteCode() {
        return routeCode;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isSelected() {
        return selected;
    }
}
