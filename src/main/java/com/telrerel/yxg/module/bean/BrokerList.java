/*
 * Both fields are public and start unset: spread 0, brokers null.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 经纪队列的一档：与最优价相差的价位数（spread）和这一档排队的经纪人
 */
public class BrokerList {
    public int spread;
    public List<Broker> brokers;
}
