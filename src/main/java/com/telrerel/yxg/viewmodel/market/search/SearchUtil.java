/*
 * Keeps a per-account search history as a JSON list of BaseStock in the "search_history"
 * preferences, under the key built by getKey. addSearchHistory reads, appends to and rewrites the
 * whole list. getSearchHistory reads it back and honours a one-time clear flag.
 * deleteSearchHistory removes the entry for the key.
 */
package com.telrerel.yxg.viewmodel.market.search;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.AccountUtil;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.utils.market.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：用来控制搜索历史数据存储、添加、查询
 */
public class SearchUtil {

    public static void addSearchHistory(Context context, BaseStock baseStock, String account) {
        String searchHistoryKey = getKey(context, account);
        String searchHistory = PreferencesUtils.getString(context, "search_history", searchHistoryKey);

        List<BaseStock> list = null;
        if (!TextUtils.isEmpty(searchHistory)) {
            list = JsonUtil.jsonToBeanList(searchHistory,
                    new TypeToken<List<BaseStock>>() {
                    }.getType());
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // The duplicate check relies on BaseStock.equals; an entry already stored is neither moved
        // nor replaced, and the list has no size limit.
        if (!list.contains(baseStock)) {
            list.add(baseStock);
        }
        // Quote fields of every entry are reset to 0 before saving, so stored history never
        // carries prices. The caller's quote is put back once the history is serialized.
        Double callerPrice = baseStock.price;
        Double callerLastClose = baseStock.lastClose;
        for (BaseStock m : list) {
            m.price = 0d;
            m.lastClose = 0d;
        }
        // The list is never empty here, since baseStock was either added or already present, so
        // the JSON branch always runs.
        String str = "";
        if (list != null && !list.isEmpty()) {
            str = JsonUtil.beanToJson(list);
        }
        baseStock.price = callerPrice;
        baseStock.lastClose = callerLastClose;
        PreferencesUtils.putString(context, "search_history", searchHistoryKey, str);

    }

    /**
     * 读取搜索记录；clear_history 标志为真时先清空已存记录
     */
    public static List<BaseStock> getSearchHistory(Context context, String account) {
        String searchHistoryKey = getKey(context, account);
        // The flag defaults to true, so the first read wipes the history for this key and sets the
        // flag false; the flag is global, so other accounts' keys are not wiped by later reads.
        boolean isClearHistory = PreferencesUtils.getBoolean(context, "clear_history", "clear_history", true);
        String searchHistory = PreferencesUtils.getString(context, "search_history", searchHistoryKey);
        if (isClearHistory) {
            searchHistory = "";
            PreferencesUtils.putString(context, "search_history", searchHistoryKey, "");
            PreferencesUtils.putBoolean(context, "clear_history", "clear_history", false);
        }

        List<BaseStock> result;
        if (!TextUtils.isEmpty(searchHistory)) {
            result = JsonUtil.jsonToBeanList(searchHistory, new TypeToken<List<BaseStock>>() {
            }.getType());
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    public static void deleteSearchHistory(Context context, String account) {
        String searchHistoryKey = getKey(context, account);
        PreferencesUtils.remove(context, "search_history", searchHistoryKey);
    }

    /**
     * 根据Key存储搜索记录，
     * 每一个account的用户，有唯一的搜索记录，
     */
    private static String getKey(Context context, String account) {
        // Joins the account from AccountUtil with the account argument; for example "u1" and "A"
        // give "search_history_u1_testA".
        return "search_history_" + AccountUtil.getAccount(context) + "_test" + account;
    }
}
