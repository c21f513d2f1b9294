/*
 * Selects the radar home data by date, period and time strings, each set through its own setter.
 */
package com.telrerel.yxg.module.form;

/**
 * 热点雷达首页（/api/v2/sc/assess/radars）
 */
public class HotRadarHomeForm {

    private String date;
    private String period;
    private String time;

    public void setDate(String date) {
        this.date = date;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
