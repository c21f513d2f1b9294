/*
 * Keeps 2FA state in the "trade.2fa" SharedPreferences file. write stores the mobile and email
 * from a PreBindDevice and saves an empty string for either one that is absent. It also stores a
 * JSON array of the values that are present. readMobile and readEmail read these back and turn an
 * empty value into null. setConfigList caches the server config list in a static field and saves
 * its raw JSON; the config getters look up entries by code and reload from that JSON when the
 * cache is null or empty. The remaining methods pass through account, URL, org code and a fixed
 * language.
 */
package com.telrerel.yxg.view.trade.fa2;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.config.APIConfig;
import com.telrerel.yxg.config.BuildInfo;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.utils.market.PreferencesUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.fa2.entity.ConfigInfo;
import com.telrerel.yxg.view.trade.fa2.entity.PreBindDevice;
import com.telrerel.yxg.view.trade.utils.TradeCache;

import java.util.List;

import org.json.JSONArray;

/**
 * 2fa工具类
 */
public final class Trade2FAUtils {

    public static boolean DEBUG = false;

    //SharedPreferences使用的key
    private static final String TRADE_2FA = "trade.2fa";
    private static final String KEY_MOBILE = "key_phone";
    private static final String KEY_EMAIL = "key_email";
    private static final String KEY_PHONE_AND_EMAIL = "key_phone_and_email";
    private static final String KEY_CONFIG_INFO = "key_config_info";

    //config code：授权码的失效时间
    private static final String CONFIG_EXPIRE_TIME = "AUTH_CODE_EXPIRY_TIME";
    //config code：服务热线
    private static final String CONFIG_SERVICE_TEL = "SERVICE_TEL";
    //config code：关闭2fa保护需要客服中心认证的信息
    private static final String CONFIG_UNBIND_DETAIL = "UNBIND_DETAIL";

    /**
     * Shared static cache for every caller, filled either by setConfigList or lazily by
     * readConfig.
     */
    private static List<ConfigInfo> mConfigList;

    /**
     * A null info writes nothing, so previously stored values remain.
     */
    public static void write(PreBindDevice info) {
        if (info != null) {
            JSONArray array = new JSONArray();
            //write mobile
            if (!TextUtils.isEmpty(info.mobile)) {
                array.put(info.mobile);
                PreferencesUtils.putString(Tools.get().getAppContext(), TRADE_2FA, KEY_MOBILE, info.mobile);
            } else {
                // An empty string overwrites any earlier mobile, so readMobile then returns null.
                PreferencesUtils.putString(Tools.get().getAppContext(), TRADE_2FA, KEY_MOBILE, "");

            }
            //write email
            if (!TextUtils.isEmpty(info.email)) {
                array.put(info.email);
                PreferencesUtils.putString(Tools.get().getAppContext(), TRADE_2FA, KEY_EMAIL, info.email);
            } else {
                PreferencesUtils.putString(Tools.get().getAppContext(), TRADE_2FA, KEY_EMAIL, "");
            }
            //write array
            if (0 != array.length()) {
                PreferencesUtils.putString(Tools.get().getAppContext(), TRADE_2FA, KEY_PHONE_AND_EMAIL, array.toString());
            }
        }
    }

    static String readMobile() {
        return readEmailOrPhone(true);
    }

    static String readEmail() {
        return readEmailOrPhone(false);
    }

    /**
     * Both keys are read, but only the requested one is returned. A missing or empty value yields
     * null rather than an empty string.
     */
    private static String readEmailOrPhone(boolean phone) {
        String mobile = PreferencesUtils.getString(Tools.get().getAppContext(), TRADE_2FA, KEY_MOBILE, "");
        String email = PreferencesUtils.getString(Tools.get().getAppContext(), TRADE_2FA, KEY_EMAIL, "");
        if (phone) {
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

    /**
     * The list and jsonStr are stored separately. Only jsonStr survives a process restart, because
     * readConfig parses it, so it should describe the same entries.
     */
    public static void setConfigList(List<ConfigInfo> configList, String jsonStr) {
        mConfigList = configList;
        PreferencesUtils.putString(Tools.get().getAppContext(), TRADE_2FA, KEY_CONFIG_INFO, jsonStr);
    }

    private static void readConfig(){
        // A non-empty cache is never reloaded, so later preference changes are not seen until
        // setConfigList replaces it.
        if (mConfigList == null || mConfigList.size() == 0) {
            String value = PreferencesUtils.getString(Tools.get().getAppContext(), TRADE_2FA, KEY_CONFIG_INFO, "");
            if (!TextUtils.isEmpty(value)) {
                mConfigList = JsonUtil.jsonToBeanList(value, new TypeToken<List<ConfigInfo>>() {
                }.getType());
            }
        }
    }

    /**
     * An empty or null code returns null without touching the cache. When codes repeat, the first
     * matching entry in list order wins.
     */
    private static ConfigInfo getConfigBy(String code) {
        if (!TextUtils.isEmpty(code)) {
            readConfig();
            if (mConfigList != null && mConfigList.size() > 0) {
                for (ConfigInfo configInfo : mConfigList) {
                    if (code.equals(configInfo.code)) {
                        return configInfo;
                    }
                }
            }
        }
        return null;
    }

    public static ConfigInfo getAuthCodeExpireTimeConfig() {
        return getConfigBy(CONFIG_EXPIRE_TIME);
    }

    public static ConfigInfo getServiceTelConfig() {
        return getConfigBy(CONFIG_SERVICE_TEL);
    }

    /**
     * 关闭2fa保护时的认证信息
     * @return UNBIND_DETAIL
     */
    public static ConfigInfo getUnbindDetailConfig() {
        return getConfigBy(CONFIG_UNBIND_DETAIL);
    }

    public static String getAccount() {
        return TradeCache.getAccount();
    }

    public static String get2FAUrl() {
        // The "/2fa" path segment is appended to the base URL from BuildInfo.
        return BuildInfo.get2faUrl() + "/2fa";
    }

    public static String getOrgCode() {
        return APIConfig.getOrgCode();
    }

    public static String getLanguageType() {
        // This is always "zhcn", whatever the device locale.
        return "zhcn";
    }
}
