/*
 * Receives a list of AddressBean entries once addresses are available.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.AddressBean;

import java.util.List;

public interface AddressCallback {
    void setAddressList(List<AddressBean> addressBeanList);
}
