/*
 * Data holder for one ad banner entry. It exposes public fields with matching accessors, holds a
 * TradeVendorApi reference, and defines three string constants for banner kinds. equals and
 * hashCode cover every data field and that reference, but they leave out is_live. The natural
 * order sorts by ad_id parsed as an integer, with the largest id first.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.callback.EmptyMarker;
import com.telrerel.yxg.trade.vendor.TradeVendorApi;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class BannerBean implements EmptyMarker, Comparable<BannerBean> {

    /**
     * This field is part of equals and hashCode, so two banners with identical data but different
     * presenter objects are not equal.
     */
    private TradeVendorApi traderAddressPresenter;

    public TradeVendorApi getTraderAddressPresenter() {
        return traderAddressPresenter;
    }

    public void setTraderAddressPresenter(TradeVendorApi traderAddressPresenter) {
        this.traderAddressPresenter = traderAddressPresenter;
    }

    /**
     * 广告id
     */
    public String ad_id;
    /**
     * 标题
     */
    public String title;
    /**
     * 展示开始时间
     */
    public String start_time;
    /**
     * 展示结束时间
     */
    public String end_time;
    /**
     * 广告图
     */
    public String poster_url;
    /**
     * 跳转链接
     */
    public String jump_url;
    /**
     * 是否需要广告弹框
     */
    public int need_popup;
    /**
     * 弹窗图
     */
    public String popup_poster_url;
    /**
     * 原始链接
     */
    public String source_url;
    /**
     * 跳转类型
     */
    public String jump_type;
    /**
     * 跳转APPLet信息
     */
    public Map<String,Object> jump_params = new HashMap<>();
    /**
     * scheme
     */
    public String scheme;

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public int getNeed_popup() {
        return need_popup;
    }

    public void setNeed_popup(int need_popup) {
        this.need_popup = need_popup;
    }

    public String getPopup_poster_url() {
        return popup_poster_url;
    }

    public void setPopup_poster_url(String popup_poster_url) {
        this.popup_poster_url = popup_poster_url;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public Map<String, Object> getJump_params() {
        return jump_params;
    }

    public void setJump_params(Map<String, Object> jump_params) {
        this.jump_params = jump_params;
    }
    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * 类型
     */
    public int getType() {
        // Returns the constant 0 for every instance of this class.
        return 0;
    }

    /**
     * APP直播间banner
     */
    public static final String APP_LIVE_BANNER = "app_live_banner";
    public static final String APP_NEW_BANNER = "app_new_banner";
    /**
     * 快捷入口
     */
    public static final String FAST_ENTRANCE = "fast_entrance";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass means an instance of a subclass never equals a plain BannerBean,
        // even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        BannerBean that = (BannerBean) o;
        // is_live is not compared, so two banners that differ only in is_live are equal.
        return need_popup == that.need_popup &&
                Objects.equals(ad_id, that.ad_id) &&
                Objects.equals(title, that.title) &&
                Objects.equals(start_time, that.start_time) &&
                Objects.equals(end_time, that.end_time) &&
                Objects.equals(poster_url, that.poster_url) &&
                Objects.equals(jump_url, that.jump_url) &&
                Objects.equals(popup_poster_url, that.popup_poster_url) &&
                Objects.equals(source_url, that.source_url) &&
                Objects.equals(jump_type, that.jump_type) &&
                Objects.equals(jump_params, that.jump_params) &&
                Objects.equals(scheme, that.scheme) &&
                Objects.equals(traderAddressPresenter, that.traderAddressPresenter);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal banners produce equal hashes.
        return Objects.hash(ad_id, title, start_time, end_time, poster_url, jump_url, need_popup, popup_poster_url, source_url, jump_type, jump_params, scheme, traderAddressPresenter);
    }

    @Override
    public int compareTo(BannerBean o) {
        // Both ad_id values must be decimal integer strings. A null or non-numeric id makes
        // Integer.parseInt throw NumberFormatException.
        int sub = Integer.parseInt(this.ad_id) - Integer.parseInt(o.ad_id);
        // The sign is reversed to give descending order. For example, this id 5 against another id
        // 9 gives sub -4 and returns 1, so the banner with id 9 sorts first.
        return sub == 0 ? 0 : (sub < 0 ? 1 : -1);
    }

    /**
     * Defaults to 0 and is excluded from equals and hashCode.
     */
    private int is_live = 0;


    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public static String getAppLiveBanner() {
        return APP_LIVE_BANNER;
    }

    public static String getAppNewBanner() {
        return APP_NEW_BANNER;
    }

    public static String getFastEntrance() {
        return FAST_ENTRANCE;
    }
}
