/*
 * Mutable icon marker for an indicator chart: time, icon name, color, offset and tips strings plus
 * a double value, each with a getter and setter.
 */
package com.telrerel.yxg.module.bean.stock;

/**
 * 指标图标：icon 为图标名，offset 为相对位置
 */
public class IconBean {

    /**
     * time stays an unparsed string.
     */
    private String time;
    private String icon;
    private String color;
    private String offset;
    private String tips;
    /**
     * A double defaulting to 0.0, so a missing value cannot be told apart from zero.
     */
    private double value;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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
