/*
 * A product id with its packages; each package has its own product_id, which
 * PackagesBean.setProduct_id can set from this value.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 产品（/apiv2/product/list）
 */
public class ProductBean {

    private int product_id;
    private List<PackagesBean> packages;

    public int getProduct_id() {
        return product_id;
    }

    public List<PackagesBean> getPackages() {
        return packages;
    }
}
