/*
 * Indicator curve with an id, title, line color, above and below colors, a centering flag, a fill
 * flag and a list of DataBean points. Each point carries its time, value, offset and title. Every
 * field has a getter and setter except belowColor, which only the parser can set.
 */
package com.telrerel.yxg.module.bean.stock;

import java.util.List;

/**
 * 指标曲线：centerAxie 为 1 时以零轴为中心，fill 时在曲线与零轴间填色
 */
public class CurveBean {

    private String id;
    private String title;
    private String color;
    private String aboveColor;
    private String belowColor;
    /**
     * This is an int flag rather than a boolean, and absent values read as 0.
     */
    private int centerAxie;
    private boolean fill;
    /**
     * Null when the JSON has no data array.
     */
    private List<DataBean> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getAboveColor() {
        return aboveColor;
    }

    public void setAboveColor(String aboveColor) {
        this.aboveColor = aboveColor;
    }

    /**
     * No setter exists, so belowColor stays as parsed while aboveColor can be changed.
     */
    public String getBelowColor() {
        return belowColor;
    }

    public int getCenterAxie() {
        return centerAxie;
    }

    public void setCenterAxie(int centerAxie) {
        this.centerAxie = centerAxie;
    }

    public boolean isFill() {
        return fill;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 曲线上的一个点
     */
    public static class DataBean {

        /**
         * time is an unparsed string, and value is 0.0 when absent.
         */
        private String time;
        private double value;
        private String offset;
        private String title;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public String getOffset() {
            return offset;
        }

        public void setOffset(String offset) {
            this.offset = offset;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
