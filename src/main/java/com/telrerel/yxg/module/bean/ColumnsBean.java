/*
 * Serializable column descriptor with a category name, the categroy_key string, and int
 * is_grouping and granted values, all read through getters only, each 0 or null until filled.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class ColumnsBean implements Serializable {
    private String category_name;
    private String categroy_key;
    private int is_grouping;
    private int granted;

    public String getCategory_name() {
        return category_name;
    }

    public String getCategroy_key() {
        return categroy_key;
    }

    public int getIs_grouping() {
        return is_grouping;
    }

    public int getGranted() {
        return granted;
    }
}
