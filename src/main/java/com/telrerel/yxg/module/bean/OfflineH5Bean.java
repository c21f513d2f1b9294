/*
 * Read-only package entry: key, md5, source and version strings plus an allow flag; no checksum or
 * version comparison happens here.
 */
package com.telrerel.yxg.module.bean;

/**
 * 离线 H5 包
 */
public class OfflineH5Bean {

    private String key;
    private String md5;
    private String source;
    private String version;
    private boolean allow;

    public String getKey() {
        return key;
    }

    public String getMd5() {
        return md5;
    }

    public String getSource() {
        return source;
    }

    public String getVersion() {
        return version;
    }

    public boolean isAllow() {
        return allow;
    }
}
