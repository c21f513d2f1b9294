/*
 * Holds the app's build switches, server addresses, contact details and channel keys as static
 * constants, plus static getters that choose a host per build. Because isDebug is a final constant
 * set to false, every isDebug ternary here resolves to its non-debug branch. Some getters pass the
 * chosen literal through UrlConfig.getServerUrl. Others take a host from WebUrls, and the rest
 * return the literal as is. No state is kept, so the members can be read in any order.
 */
package com.telrerel.yxg.config;

import com.telrerel.yxg.user.UrlConfig;
import com.telrerel.yxg.user.WebUrls;

public class BuildInfo {

    /**
     * 是否是调试环境 发正式版本时修改为false
     */
    public static final boolean isDebug = false;

    /**
     * 是否是调试环境
     */
    public static final boolean IS_DEBUG_ENV = true;

    /**
     * 是否是打印log 发正式时修改为false
     */
    public static final boolean IS_LOG = true;

    /**
     * 日志根目录
     */
    public static final String LOG_ROOT_DIR_NAME = "dzkj";

    /**
     * 日志输出子目录
     */
    public static final String LOG_OUTPUT_PATH = "dzdemo/debug/1.x";

    /**
     * 登录：立即打新，立即申购，去交易页面，是否走双因子认证
     * */
    public static final boolean IS_OPEN_2FA = true;

    public static final int DEBUG_USING_ENV = 1;

    /**
     * Both news paths read the same isDebug constant as every other ternary in the class, so
     * changing that one flag moves all of them between the debug and release hosts together.
     */
    public static final String HK_NEW_SERVER_PATH = isDebug ? "http://203.0.113.10:9898" : "http://203.0.113.11:6002/news";
    public static final String HK_NEW_PROFILE_FINANCE_SERVER_PATH = isDebug ? "http://203.0.113.10:1080" : "http://203.0.113.11:6002";
    /**
     * 港美股
     */
    public static final String SERVER_PATH = !isDebug ? "http://203.0.113.11:6002" : "http://203.0.113.10:1080";
    /**
     * A 股
     */
    public static final String A_NEW_SERVER_PATH = isDebug ? "http://203.0.113.10:1080" : "http://203.0.113.11:6002";

    public static final String RISK_WARNING = "https://api.platform.example/static/uc/yxg-risk.html";

    public static final String USER_AGREEMENT = "https://api.platform.example/static/uc/yxg-platform.html";

    public static final String USER_PRIVACY_POLICY = "https://api.platform.example/static/uc/yxg-privacy.html";

    /**
     * 是否启用自定义锁屏提醒
     */
    public static final boolean DIY_LOCK_SCREEN_TIPS_ENABLED = false;

    /**
     * 是否显示沪深市场
     */
    public static final boolean NEED_SHOW_HSMARKET = true;

    public static final String UUID_SUFFIX = "_test";

    public static final String ORG_CODE = "0002";

    public static final String PRODUCT_KEY = "app";

    /**
     * 香港股市延时行情M
     */
    public static final int HK_DELAY_QUOTATION_M = 0;

    /**
     * 公共常量
     */
    public static final String INDEX_VERSION_CODE = "1.0";

    /**
     * 客服电话
     */
    public static final String CONTACT_US_TEL = "(852) 5550 0100";

    /**
     * 港股行情电话
     */
    public static final String CONTACT_US_TEL_HD = "(852) 5550 0101";

    /**
     * 客服WhatsApp
     */
    public static final String CONTACT_US_WHATS_APP = "5550 0102";

    /**
     * 客服邮箱
     */
    public static final String CONTACT_US_EMAIL = "support@company.example";

    /**
     * 客服工作时间
     */
    public static final String CONTACT_US_WORK_TIME = "09:00 - 17:30";

    public static final String CHANNEL_TYPE = "android";

    /**
     * 行情通道
     */
    public static final String QUOTE_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDb0DC2XgCP7Ynicz0er/6r9Z5qIiYwltwyEdDTTPRjMeINnTuWFN1vafy8WZdRLfnjLLpaqmUZsrG4yRnOe374Ny0NgdBkWJMNmTQ2DPJbPr1Izm9iLqsNuqgSJLm3DNczq1AqQN+MpygeBQMVNd8CrORnc8sKh6G4ebgd7oVv6wIDAQAB";

    /**
     * 交易通道
     */
    public static final String TRADE_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDVReONFM9ZrOgDI0QoNTso1ruXKELSo3EXJPKJ8VuR/5sw3aN0uWYNpXb6hmsxuNktrZjtGlT9N9bZy1gnzekhMCzoqLn+7pkorpXZjcZGYd/EuGOXmvhDdrJ0qP5Iwt4+eX16B0vwNfNiXtphZJrv0LTcGC5jpV/IzI/MUT2+sQIDAQAB";

    /**
     * 游客登陆账号密码
     */
    public static final String GUEST_ACCOUNT = "<guest-account>";

    public static final String GUEST_PASSWORD = "<guest-password>";

    /**
     * 环形渐变色开始角度
     */
    public static final int GRADIENT_ANGLE = 0;


    /**
     * 交易、双重认证的服务：设置过域名切换的服务地址（UrlConfig.getServerUrl）时用它
     */
    public static String getTradeUrl() {
        // The literal is only the argument; the returned value is whatever UrlConfig.getServerUrl
        // gives back for it, so callers should not assume the literal host is used.
        return UrlConfig.getServerUrl(isDebug ? "http://203.0.113.12:6002" : "http://203.0.113.11:6002");
    }

    public static String getTradeUrl2() {
        // Same shape as getTradeUrl; the debug branches are identical and only the release branch
        // names a different host, so the two methods differ only when isDebug is false.
        return UrlConfig.getServerUrl(isDebug ? "http://203.0.113.12:6002" : "http://203.0.113.13:6002");
    }

    /**
     * 行情推送：随机取行情推送服务器列表（AppConfigStore.backupHosts）中的一个，同 PushSocketManager
     */
    public static String getAMarketSocketUrl() {
        // No isDebug check applies: the host comes entirely from WebUrls.randomBackupHost, so two
        // calls may return different hosts.
        return WebUrls.randomBackupHost();
    }

    public static String get2faUrl() {
        // Resolves through the same literals and the same UrlConfig call as getTradeUrl, so both
        // currently yield the same address.
        return UrlConfig.getServerUrl(isDebug ? "http://203.0.113.12:6002" : "http://203.0.113.11:6002");
    }

    /**
     * 行情 reqtype / DZ 命令：当前的行情主服务器（AppConfigStore.primaryHosts）
     */
    public static String getMarketHttptUrl() {
        // Nothing is cached here; each call asks WebUrls for its current primary host again.
        return WebUrls.currentPrimaryHost();
    }

    public static String getMarketSocketUrl() {
        // Unlike the quote hosts from WebUrls, this socket address is fixed per build and is not
        // passed through UrlConfig.
        return isDebug ? "ws://203.0.113.16:8500" : "ws://203.0.113.17:8500";
    }

    public static String getForgetLoginPwdUrl(){
        return isDebug ? "http://web-test.broker.example/rsl/forget_phone_verify.html" : "https://reg.broker.example/rsl/forget_phone_verify.html";
    }

    public static String getIntakeAndOutputVolumeUrl(){
        return isDebug ? "http://web-test.broker.example/rsl/access_cash/login.html?source_tag=zytg_app" : "https://reg.broker.example/rsl/access_cash/login.html?source_tag=zytg_app";
    }

    public static String getRuiFengUrl(){
        // The base host is resolved through UrlConfig.getServerUrl first and the token path is
        // appended afterwards, so a substituted base still gets the same path.
        return UrlConfig.getServerUrl(isDebug ? "http://web-test.broker.example" : "https://reg.broker.example") + "/api/v2/rsl/account/token";
    }

    /**
     * DZ 扩展命令（板块等）：当前的行情主服务器，同 PlateRepository
     */
    public static String getExpandUrl(){
        // Uses currentPrimaryHostAlt rather than currentPrimaryHost, the call behind
        // getMarketHttptUrl, so the two getters can return different hosts.
        return WebUrls.currentPrimaryHostAlt();
    }


    /**
     * 开户链接
     * */
    public static String getRuiFengOpenAccountUrl(){
        return isDebug  ? "https://cms.broker.example/h5/rfzq/guide_open_account.html?invite=10091000005" :
                "https://cms.broker.example/h5/rfzq/guide_open_account.html?invite=10091000005";
    }

    /**
     * 是否不开启模拟交易 (true 不开 否 开启)
     * */
    public static final boolean DO_NOT_SHOW_TRADE_ENTER = false;

}
