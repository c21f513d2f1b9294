/*
 * Receives either the order list together with its service packages, or the detail bean of one
 * order.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.OrderBean;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.PackagesBean;

import java.util.List;

public interface MyOrderCallback {
    void MyOrderList(List<OrderBean.OrdersBean> list,List<PackagesBean> listservices);
    void OrderDeatail(OrderInfoBean bean);
}
