/*
 * Exposes an open and a close int, as returned by TradingSessionData lookups.
 */
package com.telrerel.yxg.callback;

public interface OpenCloseInfo {
    int getOpen();
    int getClose();
}
