/*
 * Returns a region choice: the selected state list, the selected city list, and an options1 index.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.AddressBean;

import java.util.List;

public interface RegionSelectCallback {
    void onRegionSelected(List<AddressBean.RegionBean.StateBean> oneSelectedBeanList, List<AddressBean.RegionBean.StateBean.CityBean> twoSelectedBeanList, int options1);
}
