/*
 * Maps each chart kind to the number of points it shows, with an indicator abbreviation for the
 * indicator entries. Entries suffixed _SMALL hold 60, the _BIG K-line entries and the unsuffixed
 * indicator entries hold 100, and K_DEFAULT_COUNT holds 150. Callers read the count through
 * getPointNum and the abbreviation through getSkill.
 */
package com.telrerel.yxg.enums;

/**
 * k 线点数
 * 60  默认小图（k线）
 * 100 默认大图（k线）
 * 240 分时 default
 * 1200 五日分时
 * 330 港股分时
 */
public enum ChartType {
    ONE_DAY(240),
    /**
     * Each five-day count is five times its one-day count: 1200 = 5 × 240, and likewise 1650 = 5 ×
     * 330 and 1950 = 5 × 390.
     */
    FIVE_DAY(1200),
    HK_ONE_DAY(330),
    HK_FIVE_DAY(1650),
    US_ONE_DAY(390),
    US_FIVE_DAY(1950),
    // ---------------- the following enum type with size ----------------
    K_DAY_SMALL(60),
    K_MONTH_SMALL(60),
    K_WEEK_SMALL(60),
    K_MINUTES_SMALL(60),
    K_DAY_BIG(100),
    K_MONTH_BIG(100),
    K_WEEK_BIG(100),
    K_MINUTES_BIG(100),
    K_DEFAULT_COUNT(150),
    // ---------------- the following enum type with size for ABBR ------------------------
    KDJ_SMALL("KDJ", 60),
    VOL_SMALL("VOL", 60),
    RSI_SMALL("RSI", 60),
    BOLL_SMALL("BOLL", 60),
    MACD_SMALL("MACD", 60),
    KD_SMALL("KD", 60),
    ASI_SMALL("ASI", 60),
    PSY_SMALL("PSY", 60),
    CR_SMALL("CR", 60),
    VR_SMALL("VR", 60),
    BRAR_SMALL("BRAR", 60),
    TREND_SMALL("TREND", 60),
    OTHERS_SMALL(60),
    KDJ("KDJ", 100),
    VOL("VOL", 100),
    RSI("RSI", 100),
    BOLL("BOLL", 100),
    MACD("MACD", 100),
    KD("KD", 100),
    ASI("ASI", 100),
    PSY("PSY", 100),
    CR("CR", 100),
    VR("VR", 100),
    BRAR("BRAR", 100),
    TREND("TREND", 100),
    OTHERS(100);

    private int pointNum;
    /**
     * Left null for constants built with the single-argument constructor, such as OTHERS and the
     * intraday and K-line entries, so getSkill results need a null check for them.
     */
    private String skill;

    ChartType(int pointNum) {
        this.pointNum = pointNum;
    }

    ChartType(String skill, int pointNum) {
        this.skill = skill;
        this.pointNum = pointNum;
    }

    public int getPointNum() {
        return pointNum;
    }

    /**
     * Enum constants are single shared instances, so this setter and setSkill change the value for
     * every caller in the process, not for one chart.
     */
    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }
}
