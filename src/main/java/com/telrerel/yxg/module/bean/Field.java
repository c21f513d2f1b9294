/*
 * Serializable sort settings with public, mutable type, field, desc and an optional SimpleStock;
 * the short constructor keeps the default type.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * 排行列表的请求参数
 */
public class Field implements Serializable {
    public int type = 1;  // 列表类型
    public int field;  // 排序字段
    public int desc;  // 1 降序
    public SimpleStock stock;

    /**
     * Leaves type at its initializer value 1 and stock null; for example, new Field(3, 1) yields
     * type 1, field 3, desc 1.
     */
    public Field(int field, int desc) {
        this.field = field;
        this.desc = desc;
    }

    public Field(int type, int field, int desc, SimpleStock stock) {
        this.type = type;
        this.field = field;
        this.desc = desc;
        this.stock = stock;
    }
}
