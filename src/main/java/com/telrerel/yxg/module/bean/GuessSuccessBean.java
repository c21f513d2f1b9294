/*
 * Result of a guessing activity: the title, whether the guess hit, the award, the result text and
 * the prize time string, all read-only.
 */
package com.telrerel.yxg.module.bean;

public class GuessSuccessBean {
    private String activityTitle;
    private int betRes;  // 1 猜中
    private int award;
    private String result;
    private String prizeTimeStr;

    public String getActivityTitle() {
        return activityTitle;
    }

    public int getBetRes() {
        return betRes;
    }

    public int getAward() {
        return award;
    }

    public String getResult() {
        return result;
    }

    public String getPrizeTimeStr() {
        return prizeTimeStr;
    }
}
