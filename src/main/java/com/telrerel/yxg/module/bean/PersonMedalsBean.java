/*
 * Medal wall with a count and a list of medals, both read-only; medalCount is a separate field, so
 * nothing here ties it to the list size.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 我的勋章墙（/api/v2/uc/medal/listUserMedalTop）
 */
public class PersonMedalsBean {
    private int medalCount;
    private List<MedalListRespBean> medals;

    public int getMedalCount() {
        return medalCount;
    }

    public List<MedalListRespBean> getMedals() {
        return medals;
    }
}
