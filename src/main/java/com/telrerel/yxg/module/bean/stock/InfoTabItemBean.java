package com.telrerel.yxg.module.bean.stock;

/**
 * 资讯分类下的一条内容
 */
public class InfoTabItemBean {
}
