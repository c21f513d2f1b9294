/*
 * Page url and title. With no setters, the fields are filled reflectively, as by JSON parsing.
 */
package com.telrerel.yxg.module.bean;

/**
 * Flutter 打开网页的参数
 */
public class WebFlutterBean {

    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
