/*
 * Key, value and description of one configuration entry from getConfig.
 */
package com.telrerel.yxg.view.trade.fa2.bean;

/**
 * 配置项
 */
public class ConfigItem {
    public String key;
    public String value;
    public String desc;
}
