/*
 * Pairs an area name with a position; the name can be replaced later, but pos is fixed when the
 * object is built.
 */
package com.telrerel.yxg.module.bean;

public class AreaSelectBean {
    private String areaName;
    private int pos;

    public AreaSelectBean(String areaName, int pos) {
        this.areaName = areaName;
        this.pos = pos;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getPos() {
        return pos;
    }
}
