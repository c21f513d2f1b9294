package com.telrerel.yxg.module.bean.stock;

/**
 * 主力资金流入的一个点
 */
public class MainCapitalInBean {
}
