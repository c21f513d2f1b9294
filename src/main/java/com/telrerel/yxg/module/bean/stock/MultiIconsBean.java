/*
 * Holds one entry of several icons drawn at a single time point of a K-line chart: the icon list,
 * a shared color, an offset, tip text and a numeric value. It is a plain mutable holder with one
 * getter and setter per field and no checks.
 */
package com.telrerel.yxg.module.bean.stock;

import java.util.List;

/**
 * 同一根 K 线上的多个指标图标
 */
public class MultiIconsBean {

    private String time;
    private List<String> icons;
    private String color;
    private String offset;
    private String tips;
    private double value;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getIcons() {
        return icons;
    }

    public void setIcons(List<String> icons) {
        // The list reference is stored as given, so later changes to the caller's list show up
        // here.
        this.icons = icons;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
