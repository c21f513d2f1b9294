package com.telrerel.yxg.module.bean;

/**
 * 经纪队列中的一档
 */
public class BrokerList {
}
