package com.telrerel.yxg.module.bean.stock;

/**
 * 个股所属板块
 */
public class BlocksBean {
}
