/*
 * Stores a per-service base URL in MmkvStore. Each service has its own key and a built-in default,
 * except the server URL, whose default the caller passes in. Getters read the store on every call
 * and setters write straight to it, so the next getter call already returns a newly set value.
 */
package com.telrerel.yxg.user;

import android.text.TextUtils;

import com.telrerel.lib_common.util.storage.MmkvStore;

/**
 * 各服务的根地址（域名切换）。保存后从下次启动起生效：api 在 AppInitializer 初始化网络时读取，
 * chat 在聊天 socket 连接时读取；server（资讯、F10、新股、交易所在的服务）设置后代替 WebUrls 里的
 * 主线路和备用线路地址。
 */
public class UrlConfig {
    private static final String KEY_API = "UrlConfig_API_URL";
    private static final String KEY_CMS = "UrlConfig_CMS_URL";
    private static final String KEY_QY_CMS = "UrlConfig_QY_CMS_URL";
    private static final String KEY_CHAT = "UrlConfig_CHAT_URL";
    private static final String KEY_CRM = "UrlConfig_CRM_URL";
    private static final String KEY_SERVER = "UrlConfig_SERVER_URL";

    private static final String DEFAULT_API = "https://api.app.example";
    private static final String DEFAULT_CMS = "https://cms.invest-app.example";
    private static final String DEFAULT_CHAT = "https://api.chat-host.example";
    private static final String DEFAULT_CRM = "https://boss.invest-app.example";

    /**
     * A missing key and a stored empty string both fall back to def, so saving an empty string
     * restores the default.
     */
    private static String get(String key, String def) {
        String value = MmkvStore.getInstance().decodeString(key, def);
        return TextUtils.isEmpty(value) ? def : value;
    }

    public static String getApiUrl() {
        return get(KEY_API, DEFAULT_API);
    }

    public static void setApiUrl(String url) {
        MmkvStore.getInstance().encodeString(KEY_API, url);
    }

    public static String getCmsUrl() {
        return get(KEY_CMS, DEFAULT_CMS);
    }

    public static void setCmsUrl(String url) {
        MmkvStore.getInstance().encodeString(KEY_CMS, url);
    }

    public static String getQyCmsUrl() {
        // Has its own key but shares the CMS default, so until it is set it returns the same
        // address as getCmsUrl.
        return get(KEY_QY_CMS, DEFAULT_CMS);
    }

    public static void setQyCmsUrl(String url) {
        MmkvStore.getInstance().encodeString(KEY_QY_CMS, url);
    }

    public static String getChatUrl() {
        return get(KEY_CHAT, DEFAULT_CHAT);
    }

    public static void setChatUrl(String url) {
        MmkvStore.getInstance().encodeString(KEY_CHAT, url);
    }

    public static String getCrmUrl() {
        return get(KEY_CRM, DEFAULT_CRM);
    }

    public static void setCrmUrl(String url) {
        MmkvStore.getInstance().encodeString(KEY_CRM, url);
    }

    /**
     * 资讯 / F10 / 新股 / 交易服务的地址：设置过时用设置的，否则用 defaultUrl。
     */
    public static String getServerUrl(String defaultUrl) {
        // The caller supplies the fallback, so each service keeps its own default while one stored
        // value overrides them all.
        return get(KEY_SERVER, defaultUrl);
    }

    public static void setServerUrl(String url) {
        MmkvStore.getInstance().encodeString(KEY_SERVER, url);
    }
}
