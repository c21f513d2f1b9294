/*
 * Process-wide holder for the region list: the code that fetches it calls setAddressList, and the
 * picker dialogs read getAddressList.
 */
package com.telrerel.yxg.utils;

import com.telrerel.yxg.module.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区地址数据：接口取到后放在这里，选地区的弹窗直接用。
 */
public class AddressDataUtil {

    private static final AddressDataUtil INSTANCE = new AddressDataUtil();

    private List<AddressBean> addressList = new ArrayList<>();

    public static AddressDataUtil getInstance() {
        return INSTANCE;
    }

    private AddressDataUtil() {
    }

    public List<AddressBean> getAddressList() {
        // Returns the held list itself, not a copy, so a caller's changes are seen by every other
        // reader.
        return addressList;
    }

    public void setAddressList(List<AddressBean> addressList) {
        // Null becomes an empty list, so the getter never returns null.
        this.addressList = addressList == null ? new ArrayList<>() : addressList;
    }
}
