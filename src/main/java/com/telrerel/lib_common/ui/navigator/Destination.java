/*
 * Read-only record of one page with getters only; until populated, the two strings are null and id
 * is 0.
 */
package com.telrerel.lib_common.ui.navigator;

/**
 * 主页的一个页面（assets/destination.json，键为 pageUrl）：id 用作底部栏条目的 id，className 为页面的 Fragment。
 */
public class Destination {
    private String pageUrl;
    private int id;
    private String className;

    public String getPageUrl() {
        return pageUrl;
    }

    public int getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }
}
