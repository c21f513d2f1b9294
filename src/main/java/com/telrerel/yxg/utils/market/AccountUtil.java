/*
 * Reads per-account login data from preferences and picks a quote server from a persisted server
 * list. The keys for market config, server list and chosen server index are prefixed with the
 * current account string, so each account keeps its own set. The account, session and customer-id
 * accessors run under one shared ReentrantLock. The server methods read the filtered list from
 * getQuoteServers, and getUrlConfig reuses the index that nextUrlConfig stores.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.module.bean.UrlConfigBean;
import com.telrerel.yxg.user.WebUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AccountUtil {
    //账号模式 密码登录
    public static final int LOGIN_MODE_ACCOUNT_PWD = 0x00;
    //账号模式 验证码登录
    public static final int LOGIN_MODE_ACCOUNT_CODE = 0x01;
    //账号模式 访客
    public static final int LOGIN_MODE_ACCOUNT_GUEST = 0x02;
    //账号模式 无密登录
    public static final int LOGIN_MODE_ACCOUNT_NO_PWD = 0x03;



    /**
     * Reentrant, so getSessionCode() and getCustomerId() can call their Context overloads while
     * the same thread already holds it.
     */
    public static final Lock LOCK = new ReentrantLock();
    private static boolean isOutdated = false;

    /**
     * 账号是否过期
     *
     * @return true:过期；false:未过期;
     */
    public static boolean isOutdated() {
        LOCK.lock();
        try {
            return isOutdated;
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * 获取当前登录的账号
     *
     * @param context 上下文
     * @return 当前账号
     */
    public static String getAccount(Context context) {
        LOCK.lock();
        try {
            return PreferencesUtils.getString(context, "account_data", "user_account");
        } finally {
            LOCK.unlock();
        }
    }


    public static String getSessionCode() {
        LOCK.lock();
        try {
            return getSessionCode(BUtils.getApp());
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * 获取验证session
     *
     * @return session
     */
    public static String getSessionCode(Context context) {
        LOCK.lock();
        try {
            return PreferencesUtils.getString(context, "account_data", "session_code");
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * 获取用户ID
     *
     * @param context 上下文
     * @return 用户ID
     */
    public static int getCustomerId(Context context) {
        LOCK.lock();
        try {
            return PreferencesUtils.getInt(context, "account_data", "customer_id");
        } finally {
            LOCK.unlock();
        }
    }


    /**
     * 获取当前登录的用户ID
     *
     * @return 用户ID
     */
    public static int getCustomerId() {
        LOCK.lock();
        try {
            return getCustomerId(BUtils.getApp());
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * 获取行情配置
     */
    public static void readMarketConfig(Context context) {
        // The key is "<account>_all_market_config" in the "market_data" store. A null parse result
        // leaves MarketUtils unchanged.
        String config = PreferencesUtils.getString(context
                , "market_data"
                , getAccount(context) + "_all_market_config");
        UrlConfigBean bean = JsonUtil.jsonToBean(config, UrlConfigBean.class);
        if (bean != null) {
            MarketUtils.fill(bean.getBms(), bean.getUms());
        }
    }

    /**
     * 获取url对象
     *
     * @return url对象，异常或者没有地址：new UrlConfigBean.Server()
     */
    public static UrlConfigBean.Server getUrlConfig(Context context) {
        try {
            // Uses the index stored by nextUrlConfig. An out-of-range index falls back to the
            // first server: 5 with three servers gives servers[0]. With an empty list, get(0)
            // throws; that is caught and logged, and an empty Server is returned.
            int position = PreferencesUtils.getInt(context, "server_data", getAccount(context) + "_url_position");
            List<UrlConfigBean.Server> servers = getQuoteServers(context);
            int size = servers.size();
            return position >= 0 && position < size ? servers.get(position) : servers.get(0);
        } catch (Exception e) {
            LogUtils.errorWithTag("读取行情服务器地址异常", e.getMessage());
        }
        return new UrlConfigBean.Server();
    }

    /**
     * 获取随机URL
     *
     * @return url对象，异常或者没有地址：new UrlConfigBean.Server()
     */
    public static UrlConfigBean.Server nextUrlConfig(Context context) {
        try {
            String key = getAccount(context) + "_url_position";
            int preNum = PreferencesUtils.getInt(context, "server_data", key);
            List<UrlConfigBean.Server> servers = getQuoteServers(context);
            int size = servers.size();
            int num = 0;
            // Redraws until the index differs from the stored one: with three servers and stored
            // 1, it ends on 0 or 2 and saves it. A stored index outside the range ends the loop on
            // the first draw. With one server it is returned unsaved; with none, an empty Server.
            if (size > 1) {
                Random random = new Random();
                do {
                    num = random.nextInt(size);
                } while (num == preNum);
                num = num >= 0 && num < size ? num : 0;
                PreferencesUtils.putInt(context, "server_data", key, num);
                return servers.get(num);
            } else if (size > 0) {
                return servers.get(0);
            }
        } catch (Exception e) {
            LogUtils.errorWithTag("读取下一台行情服务器地址异常", e.getMessage());
        }
        return new UrlConfigBean.Server();

    }

    /**
     * 获取行情地址
     *
     * @return 行情地址
     */
    private static List<UrlConfigBean.Server> getQuoteServers(Context context) {
        try {
            List<UrlConfigBean.Server> servers = JsonUtil.jsonToBeanList(PreferencesUtils.getString(context
                    , "server_data"
                    , getAccount(context) + "_url_config")
                    , new TypeToken<List<UrlConfigBean.Server>>() {
                    }.getType());
            List<UrlConfigBean.Server> result = new ArrayList<>();
            // Keeps only servers whose serverType is 1. Any failure while reading or iterating,
            // such as an unparsable or null list, gives an empty list.
            for (UrlConfigBean.Server i : servers) {
                if (i.getServerType() == 1) {
                    result.add(i);
                }
            }
            return result;
        } catch (Exception e) {
            return new ArrayList<>(0);
        }
    }

    /**
     * 获取行情地址
     *
     * @param server 行情服务器（未使用）
     * @return 行情地址
     */
    public static String getQuotationUrl(UrlConfigBean.Server server) {
        // Returns the same value as the no-argument overload, whatever server is passed.
        return getQuotationUrl();
    }

    public static String getQuotationUrl() {
        return WebUrls.currentPrimaryHost();
    }

    /**
     * 获取行情推送地址：行情推送服务器列表中的一个，同 BuildInfo.getAMarketSocketUrl
     *
     * @return 行情推送地址
     */
    public static String getQuotationPushUrl() {
        // Delegates to WebUrls.randomBackupHost on each call; nothing is cached here.
        return WebUrls.randomBackupHost();
    }
}
