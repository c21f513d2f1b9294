/*
 * Serializable device record for Gson, where the JSON key devicetoken maps to deviceToken and the
 * other fields match their JSON keys by name.
 */
package com.telrerel.yxg.view.trade.fa2.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description 设备信息
 */
public class DeviceInfo implements Serializable {

    public int id;
    @SerializedName("devicetoken")
    public String deviceToken;
    public String name;
    public int type;
    public int bindStatus;
    public String lastTime;
    public String remark;
}
