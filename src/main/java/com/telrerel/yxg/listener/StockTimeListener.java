/*
 * Single method through which the implementer supplies a time value as a string.
 */
package com.telrerel.yxg.listener;

public interface StockTimeListener {
    String getTime();
}
