/*
 * A broker trade and account-opening entry. It extends VendorBean with its own code, product name
 * and mode, plus separate open, buy and sell links.
 */
package com.telrerel.yxg.module.bean;

/**
 * 券商交易/开户地址（/api/v2/yxg/client/securities）
 */
public class TradeAddressbBean extends VendorBean {

    private String code;
    private String pro_name;
    /**
     * This field is separate from the inherited iconUrl: getIcon_url and getIconUrl read different
     * fields, and each is filled only from its own key.
     */
    private String icon_url;
    private String mode;
    private String open_url;
    private String open_summary;
    private String buy_url;
    private String sell_url;

    public String getCode() {
        return code;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getMode() {
        return mode;
    }

    public String getOpen_url() {
        return open_url;
    }

    public String getOpen_summary() {
        return open_summary;
    }

    public String getBuy_url() {
        return buy_url;
    }

    public String getSell_url() {
        return sell_url;
    }
}
