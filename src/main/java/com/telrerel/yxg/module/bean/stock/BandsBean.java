package com.telrerel.yxg.module.bean.stock;

/**
 * 指标带状区域（暂不绘制）
 */
public class BandsBean {
}
