/*
 * Describes a market's trading sessions as int open and close times, with night session queries
 * and lookups that return the OpenCloseInfo for a timestamp given as long or int, optionally with
 * a time difference. It is Serializable and can render itself as a JSON string.
 */
package com.telrerel.yxg.callback;

import java.io.Serializable;

public interface TradingSessionData extends Serializable{
    int getLastClose();
    int getFirstOpen();
    int getFirstClose();
    // 是否有夜盘
    boolean hasNightPlate();
    int getLastOpen();
    // 获取其他时间段开盘时间
    int getOtherOpen(int other);
    // 获取其他时间段收盘时间
    int getOtherClose(int other);
    int getLineCount();
    OpenCloseInfo findOCTimeBy(long timeStamp);
    OpenCloseInfo findOCTimeBy(long timeStamp, long timeDiff);
    OpenCloseInfo findOCTimeBy(int timeStamp);
    // 获取开收市时间点数量
    int getOCTimeCount();
    // 查询夜盘第一个时间点
    int findNightPlateFirstOpen();
    // 查询夜盘最后一个时间点
    int findNightPlateLastOpen();

    String toJsonString();
}
