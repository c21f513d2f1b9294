/*
 * Medal worn by a speaker: an id, a name and three image URLs for discussion, achievement and
 * avatar. It is Serializable and has only int and String fields, so SenderBean, which holds it,
 * can serialize as well.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * 发言人佩戴的勋章
 */
public class SendMedalInfoBean implements Serializable {

    /**
     * Primitive, so 0 when no medal id was set.
     */
    private int medalId;
    private String medalName;
    private String discussImg;
    private String achieveImg;
    private String avatarImg;

    public int getMedalId() {
        return medalId;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getDiscussImg() {
        return discussImg;
    }

    /**
     * Each of the three image fields has its own setter, so any one can be replaced without
     * touching the others.
     */
    public void setDiscussImg(String discussImg) {
        this.discussImg = discussImg;
    }

    public String getAchieveImg() {
        return achieveImg;
    }

    public void setAchieveImg(String achieveImg) {
        this.achieveImg = achieveImg;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }
}
