package com.telrerel.yxg.module.bean;

/**
 * H5/Flutter 代理请求的参数
 */
public class ProxyParamsBean {
}
