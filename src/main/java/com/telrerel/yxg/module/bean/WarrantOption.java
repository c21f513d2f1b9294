package com.telrerel.yxg.module.bean;

/**
 * 相关窝轮/牛熊证/期权列表（87）中的一项
 */
public class WarrantOption extends Symbol {
}
