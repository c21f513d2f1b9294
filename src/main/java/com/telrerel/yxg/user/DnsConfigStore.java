/*
 * Keeps two separate views of the IP-connect flag: a process-only static field and a persisted
 * MmkvStore value. Neither updates the other, so callers must copy loadIpConnect into setIpConnect
 * themselves. It also persists a local IP configuration as a JsonObject.
 */
package com.telrerel.yxg.user;

import com.google.gson.JsonObject;
import com.telrerel.lib_common.util.storage.MmkvStore;

/**
 * IP 连接开关与本地 IP 配置缓存。
 */
public class DnsConfigStore {

    private static boolean ipConnect;

    public static void setIpConnect(boolean ipConnect) {
        DnsConfigStore.ipConnect = ipConnect;
    }

    public static boolean isIpConnect() {
        return ipConnect;
    }

    public static boolean saveIpConnect(boolean enabled) {
        return MmkvStore.getInstance().encodeBoolean("AppConfig_IP_CONNECT", enabled);
    }

    public static boolean loadIpConnect() {
        // Defaults to false when nothing has been saved.
        return MmkvStore.getInstance().decodeBoolean("AppConfig_IP_CONNECT", false);
    }

    public static JsonObject getLocalIpConfig() {
        // Returns whatever MmkvStore decodes for the key, which may be nothing on first use.
        return MmkvStore.getInstance().decodeObject("DNS_LOCAL_IP_CONFIG", JsonObject.class);
    }

    public static boolean saveLocalIpConfig(JsonObject config) {
        return MmkvStore.getInstance().encodeObject("DNS_LOCAL_IP_CONFIG", config);
    }
}
