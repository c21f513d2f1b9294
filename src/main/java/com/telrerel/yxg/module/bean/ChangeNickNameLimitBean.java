/*
 * Read-only limits on nickname changes: a period in days, a number of times, the elseLimit value,
 * and the next refresh as a string.
 */
package com.telrerel.yxg.module.bean;

public class ChangeNickNameLimitBean {
    private int limitPeriodDates;
    private int limitTimes;
    private int elseLimit;
    private String nextFresh;

    public int getLimitPeriodDates() {
        return limitPeriodDates;
    }

    public int getLimitTimes() {
        return limitTimes;
    }

    public int getElseLimit() {
        return elseLimit;
    }

    public String getNextFresh() {
        return nextFresh;
    }
}
