package com.telrerel.yxg.module.bean;

/**
 * 新建分笔付款的结果：付款登记后的订单（查账记录页按 OrderInfoBean 读取）
 */
public class OrderNewInfoBean extends OrderInfoBean {
}
