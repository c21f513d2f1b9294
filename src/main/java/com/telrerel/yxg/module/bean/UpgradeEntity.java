/*
 * App upgrade response whose data is a single AppUpgradeBean, null when it is not filled.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.bean.AppUpgradeBean;

/**
 * 版本升级（/api/v2/uc/apps/upgrade）
 */
public class UpgradeEntity {

    private AppUpgradeBean data;

    public AppUpgradeBean getData() {
        return data;
    }
}
