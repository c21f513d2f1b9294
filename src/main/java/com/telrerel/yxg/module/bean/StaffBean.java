/*
 * Read-only Serializable holder for staff_name, staff_phone and an int-typed staff_is_fake. No
 * setters exist, so the values are filled by code outside this class.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * 订单的服务人员
 */
public class StaffBean implements Serializable {

    private String staff_name;
    private String staff_phone;
    private int staff_is_fake;

    public String getStaff_name() {
        return staff_name;
    }

    public String getStaff_phone() {
        return staff_phone;
    }

    public int getStaff_is_fake() {
        return staff_is_fake;
    }
}
