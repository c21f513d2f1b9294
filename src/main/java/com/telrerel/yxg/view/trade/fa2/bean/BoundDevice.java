/*
 * Serializable record of one bound device from the device query; the SerializedName annotation
 * maps JSON key devicetoken onto deviceToken.
 */
package com.telrerel.yxg.view.trade.fa2.bean;

import java.io.Serializable;

/**
 * 已绑定设备信息（queryDevice 返回）
 */
public class BoundDevice implements Serializable {
    public int id;
    public String name;
    public String remark;
    public int bindStatus;
    public int type;
    @com.google.gson.annotations.SerializedName("devicetoken")
    public String deviceToken;
    public String lastTime;
}
