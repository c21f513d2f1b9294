/*
 * Static getters that map each feature's server address or key to a ServerUrls or ChannelUtils
 * call, plus a fixed HK delay of 15 minutes. Several getters share one source. Profile and finance
 * both use apiUrl, A-share news and new shares both use baseUrl, and the trade and quote key
 * addresses both use saveKeyUrl. Only the public keys differ: trade uses backupPublicKey and quote
 * uses publicKey.
 */
package com.telrerel.yxg.config;

import com.telrerel.yxg.user.ChannelUtils;
import com.telrerel.yxg.user.ServerUrls;

/**
 * 港股资讯、F10、新股、交易和双重认证所用服务的地址与密钥，都在 ServerUrls 所指的服务上。
 */
public class APIConfig {

    /**
     * 港股延时行情的延时分钟数
     */
    private static final int HK_DELAY_QUOTATION_MINUTES = 15;

    /**
     * 港股资讯接口：/news + path
     */
    public static String getHKInfoUrl(String path) {
        // The path is passed unchanged to ServerUrls.newsUrl, which builds the full address.
        return ServerUrls.newsUrl(path);
    }

    /**
     * A 股资讯服务地址，后面直接拼接口路径
     */
    public static String getANewServerPath() {
        return ServerUrls.baseUrl();
    }

    public static String getHKStockProfileUrl(String path) {
        return ServerUrls.apiUrl(path);
    }

    public static String getHKStockFinanceUrl(String path) {
        return ServerUrls.apiUrl(path);
    }

    /**
     * 新股服务地址，后面直接拼接口路径
     */
    public static String getNewSharesPath() {
        return ServerUrls.baseUrl();
    }

    /**
     * 统计用的渠道
     */
    public static String getChannelType() {
        return ChannelUtils.getChannel();
    }

    public static int getHKDelayQuotationMinutes() {
        return HK_DELAY_QUOTATION_MINUTES;
    }

    public static String getTradeUrl() {
        return ServerUrls.transHandleUrl();
    }

    /**
     * 交易请求加密用的 RSA 公钥和换取会话密钥的地址
     */
    public static String getTradePublicKey() {
        // The trade side takes backupPublicKey, while the quote side below takes publicKey; both
        // use the same saveKeyUrl.
        return ServerUrls.backupPublicKey();
    }

    public static String getTradePrivateKeyUrl() {
        return ServerUrls.saveKeyUrl();
    }

    /**
     * 行情端（双重认证）请求加密用的 RSA 公钥和换取会话密钥的地址
     */
    public static String getQuotePublicKey() {
        return ServerUrls.publicKey();
    }

    public static String getQuotePrivateKeyUrl() {
        return ServerUrls.saveKeyUrl();
    }

    /**
     * 双重认证的机构代码
     */
    public static String getOrgCode() {
        return ServerUrls.appCode();
    }
}
