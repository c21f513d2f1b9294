/*
 * Two vendor callbacks: one passes the vendor list with an int code, and the other passes only the
 * list.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.VendorBean;

import java.util.List;

public interface OnTradeAddressListener {
    void getTradeUrl(List<VendorBean> vendorBeans,int code);

    void getOnlineVendorsInfo(List<VendorBean> vendorBeans);
}
