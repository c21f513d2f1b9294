/*
 * A pushed trade: all of Tick's fields plus the market id and stock code.
 */
package com.telrerel.yxg.module.bean;

/**
 * 推送的逐笔成交（251），在 Tick 之上带市场和代码
 */
public class TickPush extends Tick {

    public int marketId;

    public String code;
}
