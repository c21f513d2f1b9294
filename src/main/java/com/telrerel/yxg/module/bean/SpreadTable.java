package com.telrerel.yxg.module.bean;

/**
 * 价位表（70），market 由调用方从外层 data 写入
 */
public class SpreadTable {

    public int market;
}
