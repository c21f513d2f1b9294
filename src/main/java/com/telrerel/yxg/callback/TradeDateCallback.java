/*
 * Delivers trading dates as a list of strings.
 */
package com.telrerel.yxg.callback;

import java.util.List;

public interface TradeDateCallback {
    void getTradeDate(List<String> dateList);
}
