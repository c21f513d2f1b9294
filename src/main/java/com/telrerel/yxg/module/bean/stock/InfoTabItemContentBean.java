package com.telrerel.yxg.module.bean.stock;

/**
 * 资讯分类下一条内容的详情
 */
public class InfoTabItemContentBean {
}
