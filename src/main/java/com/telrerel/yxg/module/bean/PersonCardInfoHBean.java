/*
 * Read-only personal card: the user, a sales assistant, xgName, a pop-up flag and the purchased
 * services. The nested OrdersBean is a separate, smaller type from OrderBean.OrdersBean and holds
 * only a package name and an end time.
 */
package com.telrerel.yxg.module.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人名片（/api/v2/uc/person/card）
 */
public class PersonCardInfoHBean {

    private UserBean user;
    private UserBean salesAssistant;
    private String xgName;
    private boolean popUp;
    /**
     * Declared as ArrayList rather than List, so the getter hands callers that concrete type.
     */
    private ArrayList<OrdersBean> orders;

    public UserBean getUser() {
        return user;
    }

    public UserBean getSalesAssistant() {
        return salesAssistant;
    }

    public String getXgName() {
        return xgName;
    }

    public boolean isPopUp() {
        return popUp;
    }

    public ArrayList<OrdersBean> getOrders() {
        return orders;
    }

    /**
     * 客户已购的服务
     */
    public static class OrdersBean {

        private String packageName;
        private String endTime;

        public String getPackageName() {
            return packageName;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
