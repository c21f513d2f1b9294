/*
 * Carries the data for one entry: name and description text, icon and ad image URLs, button text,
 * colors, a jump target given by jump_type plus a parameter map, and access flags. Every field is
 * private with a plain getter and setter that add no checks, so nulls and any int values pass
 * through unchanged. Alongside the data it can hold a TradeVendorApi object, and toString renders
 * most of the state as one string.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.trade.vendor.TradeVendorApi;

import java.util.HashMap;

public class FindBean {
    private String name;
    private String teacher_qy_user_id;
    private String security_code;
    /**
     * Holds an object reference rather than plain data; toString includes it through string
     * concatenation, which prints null when it is unset.
     */
    private TradeVendorApi traderAddressPresenter;
    private String icon_url;
    private String description;
    private String btn_text;
    private String jump_type;
    /**
     * getJump_params returns this very map and setJump_params stores the caller's map without
     * copying, so a change made through either reference shows up in the bean.
     */
    private HashMap<String, Object> jump_params;
    private String service_key;
    /**
     * access_deny and is_menu are int flags with no range check; each reads 0 until set.
     */
    private int access_deny;
    private String room_id;
    /**
     * textColor and backGroundDrawable are plain ints, and nothing here checks what values they
     * hold.
     */
    private int textColor;
    private String source_url;
    private int backGroundDrawable;
    private int is_menu;
    private String url_link;
    private String ad_image_url;

    public String getSecurity_code() {
        return security_code;
    }

    public void setSecurity_code(String security_code) {
        this.security_code = security_code;
    }

    public String getTeacher_qy_user_id() {
        return teacher_qy_user_id;
    }

    public void setTeacher_qy_user_id(String teacher_qy_user_id) {
        this.teacher_qy_user_id = teacher_qy_user_id;
    }

    public TradeVendorApi getTraderAddressPresenter() {
        return traderAddressPresenter;
    }

    public void setTraderAddressPresenter(TradeVendorApi traderAddressPresenter) {
        this.traderAddressPresenter = traderAddressPresenter;
    }

    public int getIs_menu() {
        return is_menu;
    }

    public void setIs_menu(int is_menu) {
        this.is_menu = is_menu;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public HashMap<String, Object> getJump_params() {
        return jump_params;
    }

    public void setJump_params(HashMap<String, Object> jump_params) {
        this.jump_params = jump_params;
    }

    public String getService_key() {
        return service_key;
    }

    public void setService_key(String service_key) {
        this.service_key = service_key;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public void setAccess_deny(int access_deny) {
        this.access_deny = access_deny;
    }

    public String getAd_image_url() {
        return ad_image_url;
    }

    public void setAd_image_url(String ad_image_url) {
        this.ad_image_url = ad_image_url;
    }

    public int getBackGroundDrawable() {
        return backGroundDrawable;
    }

    public void setBackGroundDrawable(int backGroundDrawable) {
        this.backGroundDrawable = backGroundDrawable;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getUrl_link() {
        return url_link;
    }

    public void setUrl_link(String url_link) {
        this.url_link = url_link;
    }

    /**
     * Prints fourteen of the eighteen fields; textColor, backGroundDrawable, url_link and
     * ad_image_url are left out. String fields are wrapped in single quotes, a null one shows as
     * 'null', and jump_params uses the map's own toString.
     */
    @Override
    public String toString() {
        return "FindBean{" +
                "teacher_qy_user_id='" + teacher_qy_user_id + '\'' +
                ", security_code='" + security_code + '\'' +
                ", traderAddressPresenter=" + traderAddressPresenter +
                ", name='" + name + '\'' +
                ", icon_url='" + icon_url + '\'' +
                ", description='" + description + '\'' +
                ", btn_text='" + btn_text + '\'' +
                ", jump_type='" + jump_type + '\'' +
                ", jump_params=" + jump_params +
                ", service_key='" + service_key + '\'' +
                ", access_deny=" + access_deny +
                ", room_id='" + room_id + '\'' +
                ", source_url='" + source_url + '\'' +
                ", is_menu=" + is_menu +
                '}';
    }
}
