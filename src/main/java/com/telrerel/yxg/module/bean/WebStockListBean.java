/*
 * Stock list passed from a web page, with paging numbers and the index of the stock to open. Each
 * ListBean holds an entry's symbol, code and market as strings.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * H5 打开个股详情时传来的股票列表和分页
 */
public class WebStockListBean {

    public List<ListBean> list;

    // 翻到下一页时回调的 js 方法
    public String functionName;

    public int pageNum;

    public int pageCount;

    // 打开第几只
    public int openIndex;

    // 要直接显示的指标，空时打开个股详情
    public String indicator;

    public static class ListBean {
        public String symbol;
        public String code;
        public String market;
    }
}
