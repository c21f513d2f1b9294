/*
 * Receives indicator data for a type string, either as a ZyIndicatorData bean or as a raw, untyped
 * list.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;

import java.util.List;

public interface ZyIndicatorCallback {
    void getZyIndicatorData(String type, ZyIndicatorData data);
    void getZyNativeIndicatorData(String type, List data);
}
