/*
 * Holds action strings for indicator-change broadcasts and per-thread flags and values. Each
 * ThreadLocal reads null on a thread until set there, so a Boolean flag needs a null check before
 * unboxing.
 */
package com.telrerel.yxg.enums;

import com.telrerel.yxg.module.bean.Group;

/**
 * 指标常量
 */
public interface IndexConst {

    /**
     * K线指标改变后的广播key
     */
    String CHANGE_INDEX_PARAM = "broadcast.action.CHANGE_INDEX_PARAM";
    /**
     * K线指标改变后的广播key,从K线内部改变
     */
    String CHANGE_INDEX_PARAM_FROM_KLINE = "broadcast.action.CHANGE_INDEX_PARAM_FROM_KLINE";
    /**
     * 其他子界面接收K线广播之后，写指标文件
     */
    String WRITE_INDEX_FILE = "broadcast.action.WRITE_INDEX_FILE";

    /**
     * 主图
     */
    ThreadLocal<Boolean> MAIN_SKILL_CHANGED = new ThreadLocal<>();
    /**
     * 副图
     */
    ThreadLocal<Boolean> SUB_SKILL_CHANGED = new ThreadLocal<>();
    /**
     * K线指标参数
     */
    ThreadLocal<Boolean> INDEX_PARAM_CHANGED = new ThreadLocal<>();

    ThreadLocal<Group> USER_GROUP = new ThreadLocal<>();

    ThreadLocal<Boolean> CROSS_LINE_SHOWN = new ThreadLocal<>();


}
