/*
 * Read-only medal summary: counts, ids and flags are ints, and images are link strings.
 */
package com.telrerel.yxg.module.bean;

/**
 * 我的勋章概况：数量和当前佩戴的勋章
 */
public class MedalBean {

    private int medalCount;
    private int medalId;
    private String medalImg;
    private String avatarImg;
    private String discussImg;
    /**
     * Int flag, not a boolean; its values are not checked here.
     */
    private int ifWearing;

    public int getMedalCount() {
        return medalCount;
    }

    public int getMedalId() {
        return medalId;
    }

    public String getMedalImg() {
        return medalImg;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public String getDiscussImg() {
        return discussImg;
    }

    public int getIfWearing() {
        return ifWearing;
    }
}
