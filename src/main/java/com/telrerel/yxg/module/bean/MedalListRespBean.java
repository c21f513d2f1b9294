/*
 * Read-only medal entry except ifWearing, whose setter lets callers change the wearing state
 * locally. Progress values and threshold are separate ints; nothing here compares them or computes
 * a percentage.
 */
package com.telrerel.yxg.module.bean;

/**
 * 一枚勋章：获得条件、进度和佩戴状态
 */
public class MedalListRespBean {

    private int medalId;
    private String medalName;
    private String achieveImg;
    private String unAchieveImg;
    private String achieveDesc;
    private String medalCondition;
    /**
     * Receive time is kept as an unparsed string.
     */
    private String receiveTime;
    private int progress;
    private int continueProgress;
    /**
     * ifContinue, ifEffective and ifWearing are int flags, not booleans; their allowed values are
     * not checked here.
     */
    private int ifContinue;
    private int threshold;
    private int ifEffective;
    private int ifWearing;

    public int getMedalId() {
        return medalId;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getAchieveImg() {
        return achieveImg;
    }

    public String getUnAchieveImg() {
        return unAchieveImg;
    }

    public String getAchieveDesc() {
        return achieveDesc;
    }

    public String getMedalCondition() {
        return medalCondition;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public int getProgress() {
        return progress;
    }

    public int getContinueProgress() {
        return continueProgress;
    }

    public int getIfContinue() {
        return ifContinue;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getIfEffective() {
        return ifEffective;
    }

    public int getIfWearing() {
        return ifWearing;
    }

    /**
     * Changes only this object; no other field is updated along with it.
     */
    public void setIfWearing(int ifWearing) {
        this.ifWearing = ifWearing;
    }
}
