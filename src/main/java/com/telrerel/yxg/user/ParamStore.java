/*
 * Caches one ParamBean for the process. The first getParam loads it from the "set"
 * SharedPreferences file, and later calls return the same instance. setParam replaces the cache
 * and writes all three values back.
 */
package com.telrerel.yxg.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.module.bean.ParamBean;

/**
 * 登录会话相关参数。
 */
public class ParamStore {

    private static ParamBean cachedParam;

    private static String defaultWatchId;
    private static String defaultCustomerId;

    public static ParamBean getParam() {
        if (cachedParam == null) {
            cachedParam = new ParamBean();
            SharedPreferences sp = AppContextHolder.getContext()
                    .getApplicationContext()
                    .getSharedPreferences("set", Context.MODE_PRIVATE);
            String watchId = sp.getString("watchid", defaultWatchId);
            cachedParam.watchId = watchId;
            // A missing key is read as "".
            cachedParam.key = sp.getString("key", "");
            String customeId = sp.getString("customeId", defaultCustomerId);
            cachedParam.customeId = customeId;
        }
        return cachedParam;
    }

    public static void setParam(ParamBean paramBean) {
        // A null argument is ignored, so the previous cache and stored values stay.
        if (paramBean == null) {
            return;
        }
        cachedParam = paramBean;
        SharedPreferences sp = AppContextHolder.getContext()
                .getApplicationContext()
                .getSharedPreferences("set", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("watchid", cachedParam.watchId);
        editor.putString("key", cachedParam.key);
        editor.putString("customeId", cachedParam.customeId);
        // commit writes synchronously and blocks the calling thread until the data is saved.
        editor.commit();
    }
}
