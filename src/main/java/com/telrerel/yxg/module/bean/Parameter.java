/*
 * Request parameters for a quote list: paging by begin and count, sort field and order, and the
 * stocks to ask about.
 */
package com.telrerel.yxg.module.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情列表请求的参数
 */
public class Parameter {

    /**
     * Starts at 1, and session starts as the empty string, so a fresh request already carries both
     * values.
     */
    public int reqid = 1;

    public String session = "";

    // 排序字段
    public int sortFieldType;

    // 1 降序，0 升序
    public int desc;

    public int begin;

    public int count;

    // 是否带行情
    public int getQuote;

    // 是否带商品信息（getsyminfo）
    public int getSystemInfo;

    /**
     * Initialized empty, so callers can add stocks without a null check.
     */
    public List<SimpleStock> stocks = new ArrayList<>();
}
