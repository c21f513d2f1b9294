package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * 新建分笔付款的结果
 */
public class OrderNewInfoBean implements Serializable {
}
