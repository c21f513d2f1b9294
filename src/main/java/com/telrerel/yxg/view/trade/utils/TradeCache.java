/*
 * Static facade that forwards every call to AccountCache, so both share one login account,
 * password, fund account list and selected fund account. AccountCache holds AccountDetail objects
 * while callers here work with TFundAccountInfo; toAccountDetail converts on the way in, and reads
 * hand back AccountCache's objects through the broader type.
 */
package com.telrerel.yxg.view.trade.utils;

import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.view.trade.api.bean.AccountDetail;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.telrerel.yxg.view.trade.presenter.entity.TFundAccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易缓存：与 AccountCache 共用同一份登录账户、资金账号与密码
 */
public final class TradeCache {

    /**
     * Only static methods, so no instances.
     */
    private TradeCache() {
    }

    public static TAccountInfo getAccountInfo() {
        return AccountCache.getAccountInfo();
    }

    public static void putAccountInfo(String accountInfo) {
        AccountCache.saveAccountInfo(accountInfo);
    }

    public static void putAccountInfo(TAccountInfo accountInfo) {
        AccountCache.setAccountInfo(accountInfo);
    }

    public static void setAccountPassword(String account, String password, boolean saveAccount) {
        AccountCache.saveAccount(account, password, saveAccount);
    }

    public static String getAccount() {
        return AccountCache.getAccountName();
    }

    public static String getPassword() {
        return AccountCache.getPassword();
    }

    public static boolean isLogin() {
        return AccountCache.isTradeFlag();
    }

    public static TFundAccountInfo getCurrentFund() {
        return AccountCache.getSelectedAccount();
    }

    public static void setCurrentFundAccount(TFundAccountInfo fund) {
        AccountCache.setSelectedAccount(toAccountDetail(fund));
    }

    public static List<TFundAccountInfo> getFundAccountInfo() {
        // Wrapped in a new ArrayList, so adding to or removing from the result does not change the
        // cached list; the elements themselves are shared.
        return new ArrayList<TFundAccountInfo>(AccountCache.getAccountList());
    }

    public static void setFundAccountInfo(List<TFundAccountInfo> funds) {
        List<AccountDetail> list = new ArrayList<>();
        // A null argument stores an empty list.
        if (funds != null) {
            for (TFundAccountInfo fund : funds) {
                list.add(toAccountDetail(fund));
            }
        }
        AccountCache.setAccountList(list);
    }

    private static AccountDetail toAccountDetail(TFundAccountInfo fund) {
        // Null passes through as null, and an AccountDetail is reused as-is. Any other instance is
        // copied by writing it to JSON and reading it back as AccountDetail.
        if (fund == null || fund instanceof AccountDetail) {
            return (AccountDetail) fund;
        }
        return JsonUtil.jsonToBean(JsonUtil.beanToJson(fund), AccountDetail.class);
    }
}
