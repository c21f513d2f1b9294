/*
 * Mutable bar item for an indicator chart: time and color strings, start and end values, an int
 * fill flag and a float width, each with a getter and setter.
 */
package com.telrerel.yxg.module.bean.stock;

/**
 * 指标柱体：time 所在 K 线，start/end 为柱体两端的值
 */
public class BarBean {

    private String time;
    private String color;
    private double start;
    private double end;
    /**
     * fill is an int and width is a float. Both read as 0 when the JSON omits them.
     */
    private int fill;
    private float width;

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

    public double getStart() {
        return start;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public double getEnd() {
        return end;
    }

    public void setEnd(double end) {
        this.end = end;
    }

    public int getFill() {
        return fill;
    }

    public void setFill(int fill) {
        this.fill = fill;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
