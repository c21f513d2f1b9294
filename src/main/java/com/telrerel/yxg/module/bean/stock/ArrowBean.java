/*
 * Arrow drawn for an indicator, from a StartBean point to an EndBean point, with one color string.
 * StartBean and EndBean have the same five fields (time, value, code, offset and title), each with
 * a getter and setter, so any change to one point type must be mirrored in the other.
 */
package com.telrerel.yxg.module.bean.stock;

/**
 * 指标箭头：从 start 指向 end
 */
public class ArrowBean {

    private String color;
    /**
     * start and end are null until they are set or parsed, so a reader of either must check for
     * null.
     */
    private StartBean start;
    private EndBean end;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public StartBean getStart() {
        return start;
    }

    public void setStart(StartBean start) {
        this.start = start;
    }

    public EndBean getEnd() {
        return end;
    }

    public void setEnd(EndBean end) {
        this.end = end;
    }

    /**
     * One end point. time and offset are strings that are not parsed here, and value is a double
     * that defaults to 0 when absent.
     */
    public static class StartBean {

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

    /**
     * Same shape as StartBean but a separate class, so the two are not assignable to each other.
     */
    public static class EndBean {

        private String time;
        /**
         * value defaults to 0.0 when absent, which cannot be told apart from a real zero.
         */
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
