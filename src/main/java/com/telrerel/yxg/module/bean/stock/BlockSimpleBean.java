/*
 * Read-only block name and block code from a search result, with no setters.
 */
package com.telrerel.yxg.module.bean.stock;

/**
 * 板块名称模糊查询的一条
 */
public class BlockSimpleBean {

    private String blockName;
    private String blockCode;

    public String getBlockName() {
        return blockName;
    }

    public String getBlockCode() {
        return blockCode;
    }
}
