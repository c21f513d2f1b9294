/*
 * Holds the client's order list. Each entry carries an order number, a package name, an end time
 * and the full package object.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 我的订单（/api/v1/client/orders）
 */
public class OrderBean {

    /**
     * Has no initializer or setter, so it is null unless filled by parsing; check it before
     * iterating.
     */
    private List<OrdersBean> orders;

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public static class OrdersBean {

        private String order_no;
        private String packageName;
        private String endTime;
        /**
         * Named packageX because package is a Java keyword; SerializedName maps the key package
         * onto it.
         */
        @SerializedName("package")
        private PackagesBean packageX;

        public String getOrder_no() {
            return order_no;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getEndTime() {
            return endTime;
        }

        public PackagesBean getPackageX() {
            return packageX;
        }
    }
}
