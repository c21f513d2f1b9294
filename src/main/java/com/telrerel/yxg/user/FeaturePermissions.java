/*
 * Tracks which features the server enables, stored as plain strings in enabledFeatures. Every
 * check compares FeatureKey.name() against those strings, so server values must match the enum
 * constant names exactly. It also holds the discovery-page groups after filterFindGroups removes
 * entries for disabled features. For that reason filterFindGroups should run after
 * setEnabledFeatures. All state is static and shared across callers.
 */
package com.telrerel.yxg.user;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.FindBean;
import com.telrerel.yxg.module.bean.FindGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能权限。
 */
public class FeaturePermissions {

    /**
     * 全部功能开关枚举。
     */
    public enum FeatureKey {
        /** 市场 - 自选 */
        yxg_market_optional,
        /** 市场 - 行情 */
        yxg_market_price,
        /** 外汇行情 */
        yxg_fx_market,
        /** 股票 */
        yxg_market_stock,
        /** 期权 */
        yxg_market_option,
        /** 交易 */
        yxg_market_trade,
        /** 开户相关 */
        yxg_fx_account,
        /** 销售 */
        yxg_market_sale,
        /** 首页资讯 */
        yxg_home_news,
        /** 股票资讯 */
        yxg_stock_news,
        /** 自选资讯 */
        yxg_optional_news,
        /** 大师 */
        yxg_fx_dashi,
        /** 作战室 */
        yxg_fx_warroom,
        /** 个人中心竞猜 */
        yxg_center_bet
    }

    /** 所有 FeatureKey */
    private static List<String> allFeatureNames = new ArrayList<>();
    /** 已开启的功能 */
    private static List<String> enabledFeatures = new ArrayList<>();
    /** 发现页分组 */
    private static ArrayList<FindGroupBean> findGroups = new ArrayList<>();

    static {
        // Collects every enum constant name, in declaration order, once at class load.
        for (FeatureKey key : FeatureKey.values()) {
            allFeatureNames.add(key.name());
        }
    }

    public static ArrayList<FindGroupBean> getFindGroups() {
        return findGroups;
    }

    public static void setFindGroups(List<FindGroupBean> groups) {
        findGroups.clear();
        findGroups.addAll(groups);
    }

    /**
     * 判断某个功能是否可用。
     */
    public static boolean isFeatureOn(FeatureKey key) {
        // Returns false when CollectionUtils.isEmpty rejects the key; otherwise it matches by enum
        // name.
        if (CollectionUtils.isEmpty(key)) {
            return false;
        }
        return enabledFeatures.contains(key.name());
    }

    public static void setEnabledFeatures(List<String> features) {
        enabledFeatures.clear();
        // A null or empty input still clears the list first, so every isFeatureOn check then
        // returns false.
        if (CollectionUtils.isEmpty(features)) {
            return;
        }
        enabledFeatures.addAll(features);
    }

    /**
     * 是否存在任一市场子功能可展示。
     */
    public static boolean hasEnabledMarketFeatures() {
        return hasMarketFeatures(enabledFeatures);
    }

    /**
     * True if the list has any of optional, price or trade. For example, ["yxg_market_trade"]
     * gives true, while ["yxg_fx_market"] alone gives false.
     */
    public static boolean hasMarketFeatures(List<String> target) {
        if (CollectionUtils.isEmpty(target)) {
            return false;
        }
        return target.contains(FeatureKey.yxg_market_optional.name())
                || target.contains(FeatureKey.yxg_market_price.name())
                || target.contains(FeatureKey.yxg_market_trade.name());
    }

    /**
     * Unlike hasMarketFeatures, this counts yxg_fx_market and ignores trade.
     */
    public static boolean hasFxMarketFeatures() {
        if (CollectionUtils.isEmpty(enabledFeatures)) {
            return false;
        }
        return isFeatureOn(FeatureKey.yxg_market_optional)
                || isFeatureOn(FeatureKey.yxg_market_price)
                || isFeatureOn(FeatureKey.yxg_fx_market);
    }

    public static void clearFeatures() {
        enabledFeatures.clear();
        findGroups.clear();
    }

    /**
     * Edits the caller's group lists in place and then copies the groups into findGroups. There
     * are three removal rules. A "market" jump is dropped when yxg_fx_market is off. An item whose
     * toString contains 开户 or whose jump type is "open_account" is dropped when yxg_fx_account is
     * off. An item named with 大师选股 is dropped when yxg_fx_dashi is off.
     */
    public static void filterFindGroups(List<FindGroupBean> groups) {
        if (CollectionUtils.isEmpty(groups)) {
            return;
        }
        for (FindGroupBean group : groups) {
            // Removals are collected first because removing from a list inside its own for-each
            // loop throws ConcurrentModificationException.
            List<FindBean> removeList = new ArrayList<>();
            if (CollectionUtils.isEmpty(group.getList())) {
                continue;
            }
            for (FindBean bean : group.getList()) {
                if (!isFeatureOn(FeatureKey.yxg_fx_market) && "market".equals(bean.getJump_type())) {
                    removeList.add(bean);
                }
                if (!isFeatureOn(FeatureKey.yxg_fx_account)
                        && (bean.toString().contains("开户") || "open_account".equals(bean.getJump_type()))) {
                    removeList.add(bean);
                }
                if (!isFeatureOn(FeatureKey.yxg_fx_dashi) && bean.getName().contains("大师选股")) {
                    removeList.add(bean);
                }
            }
            for (FindBean item : removeList) {
                group.getList().remove(item);
            }
        }
        // Groups whose lists become empty are kept, not dropped.
        setFindGroups(groups);
    }

    public static List<String> getAllFeatureNames() {
        return allFeatureNames;
    }

    /**
     * Returns the live internal list, so a caller changing it changes the state every check reads.
     */
    public static List<String> getEnabledFeatures() {
        return enabledFeatures;
    }

    /**
     * 个人中心竞猜功能是否开启。
     */
    public static boolean isCenterBetEnabled() {
        return isFeatureOn(FeatureKey.yxg_center_bet);
    }
}
