/*
 * Serializable holder whose min and max are Strings, so a range check must parse them first;
 * isDeleted marks a removed entry.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * 技术指标的一个参数：名称、当前值和取值范围，数值按文本保存
 */
public class Param implements Serializable {

    public String name;

    public String defaultStr;

    public String min;

    public String max;

    // 用户删除了该参数
    public boolean isDeleted;
}
