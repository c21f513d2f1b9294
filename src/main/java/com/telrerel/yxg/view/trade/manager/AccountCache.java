/*
 * Process-wide static store for the trading session. The account info, account list and selected
 * account live in memory, while the login name, flags and a per-account risk-notice flag are kept
 * in the "trade_account" preferences file. Getters for account info, name and password fall back
 * to preferences when the in-memory value is missing. A small list of code-to-market pairs lets
 * callers look up a stock's market by code.
 */
package com.telrerel.yxg.view.trade.manager;

import android.text.TextUtils;

import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.utils.market.PreferencesUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.api.bean.AccountDetail;

import java.util.ArrayList;
import java.util.List;

public class AccountCache {

    /**
     * 30 minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
     */
    public static int sessionTimeout = 30 * 60 * 1000;

    private static TAccountInfo accountInfo;
    private static List<AccountDetail> accountList = new ArrayList<>();
    private static AccountDetail selectedAccount;

    private static String accountName;
    private static String password;

    private static long lastUpdateTime = 0;

    private static   boolean tradeFlag = false ;

    private static List<SimpleStock> stocks = new ArrayList<>() ;

    public static void setAccountInfo(TAccountInfo accountInfo) {
        AccountCache.accountInfo = accountInfo;
    }

    public static long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public static void setLastUpdateTime(long lastUpdateTime) {
        AccountCache.lastUpdateTime = lastUpdateTime;
    }

    public static void saveAccountInfo(String accountInfoStr) {
        PreferencesUtils.putString(Tools.get().getAppContext(), "trade_account", "key_account_info", accountInfoStr);
    }

    /**
     * Lazily parses the stored JSON on first use. After clearAccount the field holds an empty
     * TAccountInfo, so later calls return that object instead of reparsing.
     */
    public static TAccountInfo getAccountInfo() {
        if (accountInfo != null) {
            return accountInfo;
        }
        accountInfo = JsonUtil.jsonToBean(PreferencesUtils.getString(Tools.get().getAppContext(), "trade_account", "key_account_info"), TAccountInfo.class);
        return accountInfo;
    }

    public static void setAccountList(List<AccountDetail> accountList) {
        AccountCache.accountList = accountList;
    }

    public static List<AccountDetail> getAccountList() {
        return accountList;
    }

    public static AccountDetail getSelectedAccount() {
        return selectedAccount;
    }

    public static void setSelectedAccount(AccountDetail selectedAccount) {
        AccountCache.selectedAccount = selectedAccount;
    }

    public static void saveAccount(String loginId, String pwd, boolean saveAccount) {
        accountName = loginId;
        password = pwd;
        // The password stays only in memory; the stored key_password is always written as "", so
        // after the process restarts getPassword returns "".
        PreferencesUtils.getSP(Tools.get().getAppContext(), "trade_account").edit()
                .putString("key_account_name", loginId)
                .putString("key_password", "")
                .putBoolean("key_save_account", saveAccount)
                .apply();
    }

    public static String getAccountName() {
        // An empty cached name is treated as unset, so an empty value is reread from preferences
        // on every call.
        if (!TextUtils.isEmpty(accountName)) {
            return accountName;
        }
        accountName = PreferencesUtils.getString(Tools.get().getAppContext(), "trade_account", "key_account_name", "");
        return accountName;
    }

    public static String getPassword() {
        if (!TextUtils.isEmpty(password)) {
            return password;
        }
        password = PreferencesUtils.getString(Tools.get().getAppContext(), "trade_account", "key_password", "");
        return password;
    }

    public static void clearPassword() {
        password = "";
        PreferencesUtils.putString(Tools.get().getAppContext(), "trade_account", "key_password", "");
    }

    public static boolean isSaveAccount() {
        return PreferencesUtils.getBoolean(Tools.get().getAppContext(), "trade_account", "key_save_account", true);
    }


    public static void setOrderAddOptional(boolean add) {
        PreferencesUtils.putBoolean(Tools.get().getAppContext(), "trade_account", "key_order_add_optional", add);
    }

    public static boolean isOrderAddOptional() {
        return PreferencesUtils.getBoolean(Tools.get().getAppContext(), "trade_account", "key_order_add_optional", false);
    }

    public static boolean isTradeFlag() {
        return tradeFlag;
    }

    public static void setTradeFlag(boolean tradeFlag) {
        AccountCache.tradeFlag = tradeFlag;
    }

    public static boolean isRiskShown() {
        // The key includes the current account name, e.g. "key_risk_shown_abc" for account abc, so
        // each login has its own flag, which defaults to true.
        return PreferencesUtils.getBoolean(Tools.get().getAppContext(), "trade_account", "key_risk_shown_" + getAccountName(), true);
    }

    public static void setRiskShown(boolean shown) {
        PreferencesUtils.putBoolean(Tools.get().getAppContext(), "trade_account", "key_risk_shown_" + getAccountName(), shown);
    }

    /**
     * Clears the stored account info, the password and the trade flag; the saved login name,
     * selected account and stock list are left as they are.
     */
    public static void clearAccount() {
        saveAccountInfo("");
        setAccountInfo(new TAccountInfo());
        clearPassword();
        setTradeFlag(false);
    }

    public static void addStock(String code, int marketId) {
        SimpleStock simpleStock = new SimpleStock(marketId, code) ;
        if (!stocks.contains(simpleStock)) {
            stocks.add(simpleStock) ;
        }
    }

    /**
     * Returns the market id of the first entry whose code matches, or -1 when none does.
     */
    public static int getMarketId(String code) {
        if (!stocks.isEmpty()) {
            for (SimpleStock simpleStock : stocks) {
                if (simpleStock.code.equals(code)) {
                    return simpleStock.marketId ;
                }
            }
        }
        return -1 ;
    }

    /**
     * Matches are gathered code by code in the given order, so a code listed twice yields its
     * entries twice; a null list returns an empty result.
     */
    public static List<SimpleStock> findStocks(List<String> codes) {
        List<SimpleStock> findStocks = new ArrayList<>() ;
        if (codes != null) {
            for (String code : codes) {
                for (SimpleStock stock : stocks) {
                    if (stock.code.equals(code)) {
                        findStocks.add(stock) ;
                    }
                }
            }
        }
        return findStocks ;
    }
}
