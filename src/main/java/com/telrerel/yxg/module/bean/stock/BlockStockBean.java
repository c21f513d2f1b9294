package com.telrerel.yxg.module.bean.stock;

/**
 * 板块资金流向列表
 */
public class BlockStockBean {
}
