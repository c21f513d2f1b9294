/*
 * Holds one pushed indicator payload in a public, mutable data field.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;

public class IndicatorPushBean {
    public ZyIndicatorData data;
}
