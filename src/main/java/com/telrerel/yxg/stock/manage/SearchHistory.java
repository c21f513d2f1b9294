/*
 * Keeps a recent-search list of BaseStock entries as JSON in the "search_history" preferences
 * store, under a key built from the current account and a user id. saveSearchHistory reads the
 * stored list, appends the new stock and writes the list back. loadSearchHistory parses the list,
 * but first checks a one-shot "clear_history" flag that can wipe the list instead.
 * clearSearchHistory deletes the key. All three go through historyKey, so the same account and
 * userId must be used for a history to be found again.
 */
package com.telrerel.yxg.stock.manage;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.AccountUtil;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.utils.market.PreferencesUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchHistory {

    /**
     * 保存搜索历史.
     */
    public static void saveSearchHistory(Context context, BaseStock baseStock, String userId) {
        String historyKey = historyKey(context, userId);
        String jsonStr = PreferencesUtils.getString(context, "search_history", historyKey);
        List<BaseStock> list = null;
        // When nothing is stored, list stays null here and a new list is started just below.
        if (!TextUtils.isEmpty(jsonStr)) {
            Type type = new TypeToken<List<BaseStock>>() {
            }.getType();
            list = JsonUtil.jsonToBeanList(jsonStr, type);
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // The check uses BaseStock equality, so a stock already in the history is neither added
        // again nor moved; new entries always go at the end.
        if (!list.contains(baseStock)) {
            list.add(baseStock);
        }
        // Price and lastClose are zeroed before saving, so the stored history never holds quotes.
        // The caller's quote is put back once the history is serialized.
        double callerPrice = baseStock.price;
        double callerLastClose = baseStock.lastClose;
        for (BaseStock stock : list) {
            stock.price = 0;
            stock.lastClose = 0;
        }
        // An empty result is stored as "", which loadSearchHistory reads as no history.
        String history = list == null || list.isEmpty() ? "" : JsonUtil.beanToJson(list);
        baseStock.price = callerPrice;
        baseStock.lastClose = callerLastClose;
        PreferencesUtils.putString(context, "search_history", historyKey, history);
    }

    /**
     * 查询搜索历史.
     */
    public static List<BaseStock> loadSearchHistory(Context context, String userId) {
        String historyKey = historyKey(context, userId);
        String jsonStr = "";
        // The flag defaults to true when it has never been written, so the first load wipes the
        // history and then stores false; later loads read the stored JSON.
        boolean clear = PreferencesUtils.getBoolean(context, "clear_history", "clear_history", true);
        if (clear) {
            // Only the current key is emptied, but the flag is shared by every key, so histories
            // under other account or user keys are not wiped by later loads.
            PreferencesUtils.putString(context, "search_history", historyKey, jsonStr);
            PreferencesUtils.putBoolean(context, "clear_history", "clear_history", false);
        } else {
            jsonStr = PreferencesUtils.getString(context, "search_history", historyKey);
        }

        List<BaseStock> searchBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(jsonStr)) {
            Type type = new TypeToken<List<BaseStock>>() {
            }.getType();
            searchBeans = JsonUtil.jsonToBeanList(jsonStr, type);
        }
        return searchBeans;
    }

    public static void clearSearchHistory(Context context, String userId) {
        String historyKey = historyKey(context, userId);
        PreferencesUtils.remove(context, "search_history", historyKey);
    }

    /**
     * The key joins AccountUtil's account with userId, so each account and user pair has its own
     * separate history.
     */
    private static String historyKey(Context context, String userId) {
        return "search_history_" + AccountUtil.getAccount(context) + "_test" + userId;
    }
}
