/*
 * Read-only danmu line holding an icon URL, a customer name and content text; each stays null if
 * absent.
 */
package com.telrerel.yxg.module.bean;

public class DanmuContentBean {
    private String icon_url;
    private String customer_name;
    private String content;

    public String getIcon_url() {
        return icon_url;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getContent() {
        return content;
    }
}
