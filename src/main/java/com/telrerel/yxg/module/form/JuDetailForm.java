/*
 * Picks one detail by its String id and an int type.
 */
package com.telrerel.yxg.module.form;

/**
 * 解读详情（/api/v2/sc/jy/detail-info）
 */
public class JuDetailForm {

    private String id;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
