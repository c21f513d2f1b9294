/*
 * Wraps the vendor info returned by the endpoint in one data field, read-only through getData.
 */
package com.telrerel.yxg.module.bean.stock;

import com.telrerel.yxg.module.bean.VendorBean;

/**
 * /api/v2/sc/vendors/info/{name} 的返回
 */
public class TradeOpenEntity {

    private VendorBean data;

    public VendorBean getData() {
        return data;
    }
}
