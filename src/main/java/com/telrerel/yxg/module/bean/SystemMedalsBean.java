/*
 * Read-only medal group: a group name and a list of MedalListRespBean, null until filled.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 系统勋章列表的一组
 */
public class SystemMedalsBean {
    private String groupName;
    private List<MedalListRespBean> medals;

    public String getGroupName() {
        return groupName;
    }

    public List<MedalListRespBean> getMedals() {
        return medals;
    }
}
