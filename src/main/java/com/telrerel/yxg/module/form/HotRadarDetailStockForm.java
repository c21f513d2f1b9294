/*
 * Asks for a radar's stocks by period, block and sens codes, a list of radar codes, a time and a
 * date, each set alone with no cross-checks.
 */
package com.telrerel.yxg.module.form;

import java.util.List;

/**
 * 热点雷达个股（/api/v2/sc/assess/radars/stocks）
 */
public class HotRadarDetailStockForm {

    private String period;
    private String radarBlockCode;
    private String radarSensCode;
    private List<String> radarCodes;
    private String time;
    private String date;

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setRadarBlockCode(String radarBlockCode) {
        this.radarBlockCode = radarBlockCode;
    }

    public void setRadarSensCode(String radarSensCode) {
        this.radarSensCode = radarSensCode;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this form.
     */
    public void setRadarCodes(List<String> radarCodes) {
        this.radarCodes = radarCodes;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
