/*
 * Badge counts after marking inbox items read. badge and badgeLearn are ints that default to 0.
 * The discovery and home badges are boxed Integers that can be null, so a null means the value was
 * not given, which differs from 0.
 */
package com.telrerel.yxg.module.bean;

public class InboxReadRespBean {
    private int badge;
    private Integer badgeDiscovery;
    private Integer badgeHome;
    private int badgeLearn;

    public int getBadge() {
        return badge;
    }

    public Integer getBadgeDiscovery() {
        return badgeDiscovery;
    }

    public Integer getBadgeHome() {
        return badgeHome;
    }

    public int getBadgeLearn() {
        return badgeLearn;
    }
}
