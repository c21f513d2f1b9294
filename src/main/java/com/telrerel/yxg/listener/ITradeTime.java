/*
 * Serializable description of trading sessions. It gives first, last and indexed open and close
 * times, and optional night session bounds. It looks up a single IOCTime by time, by time range or
 * by index, and it renders the whole as a JSON string.
 */
package com.telrerel.yxg.listener;

import java.io.Serializable;

public interface ITradeTime extends Serializable {
    boolean hasNightPlate();
    int findNightPlateFirstOpen();
    int findNightPlateLastOpen();
    int getFirstClose();
    int getFirstOpen();
    int getLastClose();
    int getLastOpen();
    int getOtherOpen(int index);
    int getOtherClose(int index);
    int getLineCount();
    int getOCTimeCount();
    IOCTime findOCTimeBy(long lTimeMin);
    IOCTime findOCTimeBy(long lTimeMinBegin, long lTimeMinEnd);
    IOCTime findOCTimeBy(int iOCIndex);
    String toJsonString();
}
