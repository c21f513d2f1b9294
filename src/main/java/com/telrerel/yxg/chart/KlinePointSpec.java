/*
 * Enum giving each K-line period or indicator setting a point count and, for indicator entries, a
 * skill name string. Constants made with the one-argument constructor keep skill null.
 */
package com.telrerel.yxg.chart;

public enum KlinePointSpec {
    ONE_DAY(240),

    /**
     * Five times ONE_DAY, 5 × 240 = 1200; the HK and US five-day entries follow the same rule, 5 ×
     * 330 = 1650 and 5 × 390 = 1950.
     */
    FIVE_DAY(1200),

    HK_ONE_DAY(330),

    HK_FIVE_DAY(1650),

    US_ONE_DAY(390),

    US_FIVE_DAY(1950),

    K_DAY_SMALL(60),

    K_MONTH_SMALL(60),

    K_WEEK_SMALL(60),

    K_MINUTES_SMALL(60),

    K_DAY_BIG(100),

    K_MONTH_BIG(100),

    K_WEEK_BIG(100),

    K_MINUTES_BIG(100),

    K_DEFAULT_COUNT(150),


    /**
     * From here each indicator appears twice, a _SMALL entry with 60 points and a plain entry with
     * 100, both with the same skill string.
     */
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

    /**
     * No skill is passed, so getSkill returns null here and for OTHERS, as for every count-only
     * constant above.
     */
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

    public int getPointNum() {
        return pointNum;
    }

    /**
     * Enum constants are single shared instances, so a value set here is seen by every holder of
     * that constant for the rest of the process.
     */
    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    private int pointNum;
    private String skill;

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    /**
     * Used by the day, period, default and OTHERS constants; skill stays null.
     */
    KlinePointSpec(int pointNum) {
        this.pointNum = pointNum;
    }

    KlinePointSpec(String skill, int pointNum) {
        this.skill = skill;
        this.pointNum = pointNum;
    }
}
