/*
 * Keeps 2FA contacts and server config in the "trade.2fa" preferences file, with the config list
 * also cached in a static field. savePreBindResult writes phone and email, using an empty string
 * for a missing one, plus a JSON array of those present; getMobile and getEmail turn an empty
 * stored value into null. saveConfig updates both the cache and the stored JSON. Config lookups
 * reload from the stored JSON only when the cache is null or empty, then scan for the key; the
 * remaining getters forward to account, URL and app-code helpers.
 */
package com.telrerel.yxg.view.trade.fa2;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.user.ServerUrls;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.utils.market.PreferencesUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.fa2.bean.ConfigItem;
import com.telrerel.yxg.view.trade.fa2.bean.PreBindResult;
import com.telrerel.yxg.view.trade.manager.AccountCache;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public final class VerificationPrefs {
    private static List<ConfigItem> configList;

    public static boolean enabled = false;

    public static void savePreBindResult(PreBindResult preBindResult) {
        // A null result writes nothing. Example: mobile present and email empty stores that
        // mobile, an empty email and a one-item array. If both are empty the combined entry is not
        // written, so an earlier value stays.
        if (preBindResult != null) {
            JSONArray array = new JSONArray();
            if (!TextUtils.isEmpty(preBindResult.mobile)) {
                array.put(preBindResult.mobile);
                PreferencesUtils.putString(Tools.get().getAppContext(),
                        "trade.2fa", "key_phone", preBindResult.mobile);
            } else {
                PreferencesUtils.putString(Tools.get().getAppContext(),
                        "trade.2fa", "key_phone", "");
            }

            if (!TextUtils.isEmpty(preBindResult.email)) {
                array.put(preBindResult.email);
                PreferencesUtils.putString(Tools.get().getAppContext(),
                        "trade.2fa", "key_email", preBindResult.email);
            } else {
                PreferencesUtils.putString(Tools.get().getAppContext(),
                        "trade.2fa", "key_email", "");
            }

            if (array.length() != 0) {
                PreferencesUtils.putString(Tools.get().getAppContext(),
                        "trade.2fa", "key_phone_and_email", array.toString());
            }
        }
    }

    static String getMobile() {
        return getContact(true);
    }

    static String getEmail() {
        return getContact(false);
    }

    private static String getContact(boolean isMobile) {
        // Both keys are read, but only the requested one is returned; the empty strings that
        // savePreBindResult stores come back as null.
        String mobile = PreferencesUtils.getString(
                Tools.get().getAppContext(), "trade.2fa", "key_phone", "");
        String email = PreferencesUtils.getString(
                Tools.get().getAppContext(), "trade.2fa", "key_email", "");
        if (isMobile) {
            if (!TextUtils.isEmpty(mobile)) {
                return mobile;
            }
        } else {
            if (!TextUtils.isEmpty(email)) {
                return email;
            }
        }
        return null;
    }

    public static void saveConfig(List<ConfigItem> configList, String currentJson) {
        // The cache and the stored JSON are replaced together, so later reads and restarts see the
        // same list as long as the caller passes matching data.
        VerificationPrefs.configList = configList;
        PreferencesUtils.putString(Tools.get().getAppContext(),
                "trade.2fa", "key_config_info", currentJson);
    }

    // 内存中没有配置时从本地缓存恢复
    private static void loadConfig() {
        // A filled cache is never reread; an empty stored string leaves the cache as it was.
        if (configList == null || configList.size() == 0) {
            String currentJson = PreferencesUtils.getString(
                    Tools.get().getAppContext(), "trade.2fa", "key_config_info", "");
            if (!TextUtils.isEmpty(currentJson)) {
                Type type = new TypeToken<List<ConfigItem>>() {
                }.getType();
                configList = JsonUtil.jsonToBeanList(currentJson, type);
            }
        }
    }

    private static ConfigItem findConfig(String configKey) {
        // An empty key returns null without loading; otherwise the first item whose key matches is
        // returned, or null if none does.
        if (!TextUtils.isEmpty(configKey)) {
            VerificationPrefs.loadConfig();
            if (configList != null && configList.size() > 0) {
                for (ConfigItem item : configList) {
                    if (configKey.equals(item.key)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    public static ConfigItem getAuthCodeExpiryTime() {
        return findConfig("AUTH_CODE_EXPIRY_TIME");
    }

    /**
     * 获取配置信息：客服电话
     */
    public static ConfigItem getServiceTel() {
        return findConfig("SERVICE_TEL");
    }

    /**
     * 获取配置信息：解绑详情
     */
    public static ConfigItem getUnbindDetail() {
        return findConfig("UNBIND_DETAIL");
    }

    /**
     * 获取当前交易账号
     */
    public static String getAccountName() {
        return AccountCache.getAccountName();
    }

    /**
     * 获取2FA接口地址
     */
    public static String getApiUrl() {
        // The 2FA endpoint is the default API host with "/2fa" appended.
        return WebUrls.defaultApiHost() + "/2fa";
    }

    /**
     * 获取appCode
     */
    public static String getAppCode() {
        return ServerUrls.appCode();
    }

    public static String getLanguage() {
        return "zhcn";
    }
}
