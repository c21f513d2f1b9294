/*
 * Receives trade addresses, vendor entries with an integer type, or a single RF login URL string
 * through three separate calls.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.module.bean.VendorBean;

import java.util.List;

public interface TradeCallback {
    void getTradeAddress(List<TradeAddressbBean> list);
    void getTradeUrl(List<VendorBean> list,int type);
    void getRFLoginUrl(String url);
}
