/*
 * Read-only entry: code, name, icon link, target url and jump_type, all strings with no setters.
 */
package com.telrerel.yxg.module.bean;

/**
 * 个人中心的一个功能入口
 */
public class ModelBean {

    private String code;
    private String name;
    private String icon;
    private String url;
    /**
     * String code that is not checked here.
     */
    private String jump_type;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getJump_type() {
        return jump_type;
    }
}
