/*
 * Single-method callback through which pushed ZyIndicatorData reaches a listener.
 */
package com.telrerel.yxg.finance;

import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;

public interface IndicatorPushListener {
    void onIndicatorPushData(ZyIndicatorData stockInfo);
}
