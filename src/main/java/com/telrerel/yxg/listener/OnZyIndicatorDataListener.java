/*
 * Two indicator callbacks keyed by an action string; the native variant passes a raw, untyped
 * List.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;

import java.util.List;

public interface OnZyIndicatorDataListener {

    void getZyIndicatorData(String action, ZyIndicatorData indicatorData);

    void getZyNativeIndicatorData(String action, List list);
}
