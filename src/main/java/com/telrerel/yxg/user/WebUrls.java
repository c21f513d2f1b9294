/*
 * Provides H5 and service addresses. The three agreement URLs are static finals built when the
 * class loads, and each appends ChannelUtils.getChannel(), which needs AppContextHolder's context
 * to be ready. The API host methods pass a fixed fallback address to UrlConfig.getServerUrl.
 * Primary hosts are read at AppConfigStore's current index, while backup hosts are picked at
 * random on each call.
 */
package com.telrerel.yxg.user;

import com.telrerel.lib_common.util.strings.CollectionUtils;

import java.util.Random;

/**H5 的 URL 与服务地址。*/
public class WebUrls {

    /** 隐私政策 URL */
    public static final String privacyPolicyUrl =
            "https://static.app.example/static/uc/yxg-privacy.html?channel=" + ChannelUtils.getChannel();

    /** 风险信息披露 URL */
    public static final String riskDisclosureUrl =
            "https://static.app.example/static/uc/yxg-risk.html?channel=" + ChannelUtils.getChannel();

    /** 平台使用协议 URL */
    public static final String platformAgreementUrl =
            "https://static.app.example/static/uc/yxg-platform.html?channel=" + ChannelUtils.getChannel();

    /**
     * Same fallback as defaultApiHost; backupApiHost differs only in the address it passes.
     */
    public static String apiHost() {
        return UrlConfig.getServerUrl("http://203.0.113.10:6002");
    }

    public static String backupApiHost() {
        return UrlConfig.getServerUrl("http://203.0.113.20:6002");
    }

    public static String defaultApiHost() {
        return UrlConfig.getServerUrl("http://203.0.113.10:6002");
    }

    /** 忘记密码地址  **/
    public static String forgetPhoneUrl(){
        return "https://reg.broker.example/rsl/forget_phone_verify.html";
    }

    /** 登录对应的 H5 地址  */
    public static String accessLoginUrl() {
        return "https://reg.broker.example/rsl/access_cash/login.html?source_tag=zytg_app";
    }

    /** 获取 token 的地址  */
    public static String tokenUrl() {
        // The reg host goes through UrlConfig.getServerUrl, but forgetPhoneUrl and accessLoginUrl
        // return fixed strings.
        return UrlConfig.getServerUrl("https://reg.broker.example") + "/api/v2/rsl/account/token";
    }

    /** SDK 页面地址 */
    public static String zycftSdkUrl() {
        return "https://static.app.example/static/uc/zycft-sdk.html";
    }

    /** 当前主业务服地址 **/
    public static String currentPrimaryHost(){
        if (CollectionUtils.isEmpty(AppConfigStore.primaryHosts)) {
            return "";
        }
        // Returns "" for an empty list; otherwise get relies on AppConfigStore keeping hostIndex
        // below the list size.
        return AppConfigStore.primaryHosts.get(AppConfigStore.getHostIndex());
    }

    /** 当前主业务服地址 **/
    public static String currentPrimaryHostAlt(){
        if (CollectionUtils.isEmpty(AppConfigStore.primaryHosts)) {
            return "";
        }
        // Gives the same result as currentPrimaryHost.
        return AppConfigStore.primaryHosts.get(AppConfigStore.getHostIndex());
    }

    /**随机备用服务器中的一个**/
    public static String randomBackupHost(){
        if (CollectionUtils.isEmpty(AppConfigStore.backupHosts)) {
            return "";
        }
        // A new Random is used on each call, so repeated calls can differ; with 2 backups the
        // index is 0 or 1.
        int index = new Random().nextInt(AppConfigStore.backupHosts.size());
        return AppConfigStore.backupHosts.get(index);
    }

    /**随机备用服务器中的一个**/
    public static String randomBackupHostUnchecked(){
        // Checks size() directly, but for a non-empty list it gives the same kind of result as
        // randomBackupHost.
        if(AppConfigStore.backupHosts.size() == 0){
            return "";
        }
        int index = new Random().nextInt(AppConfigStore.backupHosts.size());
        return AppConfigStore.backupHosts.get(index);
    }


}
