/*
 * Both names are fixed at construction and have no setters; only the light flag can change.
 */
package com.telrerel.yxg.module.bean;

/**
 * K 线页的一个指标菜单项
 */
public class MenuBean {

    private String showName;
    private String indicatorName;
    private boolean light;

    /**
     * light starts at its default false; call setLight to switch it.
     */
    public MenuBean(String showName, String indicatorName) {
        this.showName = showName;
        this.indicatorName = indicatorName;
    }

    public String getShowName() {
        return showName;
    }

    public String getIndicatorName() {
        return indicatorName;
    }

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }
}
