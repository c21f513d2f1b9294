/*
 * Describes an app update: version, download and dex URLs, an MD5 checksum, release notes and a
 * kind.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class AppUpgradeBean {
    private String version;
    private String url;
    private String dexUrl;
    private String md5;
    private String desc;
    /**
     * Only kinds 2 and 3 are described; the value is returned as stored, with no check.
     */
    private int kindId;  // 2 提示更新，3 强制更新
    /**
     * All fields have getters only, so nothing in this class changes them.
     */
    private List<String> approved;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getDexUrl() {
        return dexUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getDesc() {
        return desc;
    }

    public int getKindId() {
        return kindId;
    }

    public List<String> getApproved() {
        return approved;
    }
}
