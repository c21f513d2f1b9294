/*
 * One package of a product: code, name, detail URL, product id and a list of prices. product_id is
 * the only field with a setter.
 */
package com.telrerel.yxg.module.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 产品下的一个套餐
 */
public class PackagesBean {

    private String package_code;
    private String package_name;
    private String detail_url;
    private int product_id;
    /**
     * BigDecimal keeps decimal prices exact; the list may be null or empty.
     */
    private List<BigDecimal> sell_price;

    public String getPackage_code() {
        return package_code;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public int getProduct_id() {
        return product_id;
    }

    /**
     * The class's only setter, so code can assign the product id after the package has been built.
     */
    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public List<BigDecimal> getSell_price() {
        return sell_price;
    }
}
