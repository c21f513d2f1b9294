/*
 * Bundles a page number with an address tree and one state node; each field is set on its own, so
 * any field not set stays 0 or null.
 */
package com.telrerel.yxg.module.bean;

public class AddressEvent {
    /**
     * Defaults to 0 until setPage is called.
     */
    private int page;
    private AddressBean addressBean;
    private AddressBean.RegionBean.StateBean stateBean;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public AddressBean.RegionBean.StateBean getStateBean() {
        return stateBean;
    }

    public void setStateBean(AddressBean.RegionBean.StateBean stateBean) {
        this.stateBean = stateBean;
    }
}
