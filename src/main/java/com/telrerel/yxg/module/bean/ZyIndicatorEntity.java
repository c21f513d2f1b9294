/*
 * Wrapper response whose only field is the ZyIndicatorData payload, with a getter and setter for
 * it.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;

/**
 * /api/v2/sc/qm/{symbol}/{pattern} 的返回
 */
public class ZyIndicatorEntity {

    private ZyIndicatorData data;

    public ZyIndicatorData getData() {
        return data;
    }

    public void setData(ZyIndicatorData data) {
        this.data = data;
    }
}
