/*
 * A cached selected indicator: id, name, description and whether it is a main-chart indicator.
 */
package com.telrerel.yxg.module.bean;

/**
 * 本地缓存的已选指标
 */
public class IndexCacheData {

    public String id;
    public String name;
    public String desc;
    public boolean isMainSkill;
}
