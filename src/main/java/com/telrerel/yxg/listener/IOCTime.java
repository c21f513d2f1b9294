/*
 * Exposes one open value and one close value as ints.
 */
package com.telrerel.yxg.listener;

public interface IOCTime {
    int getOpen();
    int getClose();
}
