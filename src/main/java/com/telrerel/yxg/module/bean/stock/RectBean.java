/*
 * Describes one colored rectangle that an indicator draws, as a list of points. The outer class
 * holds only the color and the list, and ItemBean carries each point's time, value, code, offset
 * and title. Both are plain mutable holders with no check on the list's size or order.
 */
package com.telrerel.yxg.module.bean.stock;

import java.util.List;

/**
 * 指标矩形：data 为两个对角点
 */
public class RectBean {

    private String color;
    private List<ItemBean> data;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<ItemBean> getData() {
        return data;
    }

    public void setData(List<ItemBean> data) {
        this.data = data;
    }

    /**
     * One point of the rectangle, holding its position as a time string and a double value plus
     * text fields; nothing here parses or validates them.
     */
    public static class ItemBean {

        private String time;
        private double value;
        private String code;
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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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
