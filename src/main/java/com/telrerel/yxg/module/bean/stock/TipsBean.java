/*
 * Holds one text tip that an indicator places on the chart: time, color, label lines, a position
 * keyword and a value. It is a plain mutable holder and does not check that position is one of the
 * listed keywords.
 */
package com.telrerel.yxg.module.bean.stock;

import java.util.List;

/**
 * 指标文字提示：position 取 high/low/left/right/top/bottom
 */
public class TipsBean {

    private String time;
    private String color;
    private List<String> labels;
    private String position;
    /**
     * This is a float, unlike the double values in MultiIconsBean and in the RectBean items.
     */
    private float value;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
