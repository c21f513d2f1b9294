/*
 * One page of content items as a public list, null when absent.
 */
package com.telrerel.yxg.module.bean.stock;

import java.util.List;

/**
 * 资讯分类下的一页内容
 */
public class InfoTabBean {

    public List<InfoTabItemBean> list;
}
