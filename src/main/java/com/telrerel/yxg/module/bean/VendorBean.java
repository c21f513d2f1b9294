/*
 * Broker entry holding a name, title, icon, account-opening link, ad tips and a remark, all
 * read-only. extra is an untyped Object whose shape depends on the parsed data, so callers must
 * check its type before casting.
 */
package com.telrerel.yxg.module.bean;

/**
 * 券商：开户/交易入口
 */
public class VendorBean {

    private String name;
    private String title;
    private String iconUrl;
    private String openUrl;
    private String adTips;
    private String remark;
    private Object extra;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getAdTips() {
        return adTips;
    }

    public String getRemark() {
        return remark;
    }

    public Object getExtra() {
        return extra;
    }
}
