/*
 * Result of a tick request: the market, code, server time and the caller-filled tick list.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 分笔请求（151）的结果，ticks 由调用方按表格行填入
 */
public class TickSet {

    public int market;

    public String code;

    public String serverTime;

    public List<Tick> ticks;
}
