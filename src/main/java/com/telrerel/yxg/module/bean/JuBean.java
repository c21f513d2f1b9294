/*
 * Read-only item with a title, content and a publish time kept as an unparsed string.
 */
package com.telrerel.yxg.module.bean;

public class JuBean {
    private String title;
    private String content;
    private String pubDataTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPubDataTime() {
        return pubDataTime;
    }
}
