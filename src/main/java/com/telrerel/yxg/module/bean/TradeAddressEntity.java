/*
 * Response wrapper whose data is the list of broker vendors.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 券商列表（/api/v2/sc/vendors/*）
 */
public class TradeAddressEntity {

    private List<VendorBean> data;

    public List<VendorBean> getData() {
        return data;
    }
}
