package com.telrerel.yxg.module.bean;

/**
 * 产品下的一个套餐
 */
public class PackagesBean {

    private String package_code;
    private int product_id;
    private String sell_price;

    public String getPackage_code() {
        return package_code;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getSell_price() {
        return sell_price;
    }
}
