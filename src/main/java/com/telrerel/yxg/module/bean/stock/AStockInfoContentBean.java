package com.telrerel.yxg.module.bean.stock;

/**
 * A 股资讯详情
 */
public class AStockInfoContentBean {
}
