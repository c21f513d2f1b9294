/*
 * Single callback that passes the chosen minute K-line type as a string.
 */
package com.telrerel.yxg.listener;

/**
 * K 线图部分监听
 */
public interface OnSelectMinuteKLineListener {
    void onSelectedMinuteKLine(String minKLineType);
}
