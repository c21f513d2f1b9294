/*
 * Keeps the watch id, key and customer id in one static ParamBean, read lazily from the "set"
 * SharedPreferences and written back synchronously whenever it is replaced.
 */
package com.telrerel.yxg.view.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrerel.lib_network.config.ConfigManager;
import com.telrerel.yxg.module.bean.ParamBean;

public class ParamCache {

    private static ParamBean cachedParam;
    /**
     * Fallbacks used by getParam when no entry is stored; this class never assigns them.
     */
    private static String defaultWatchId;
    private static String defaultCustomerId;

    /**
     * get Param
     *
     * @return ParamBean
     */
    public static ParamBean getParam() {
        // Preferences are read only on the first call; after that the cached bean is returned
        // until setParam replaces it.
        if (cachedParam == null) {
            cachedParam = new ParamBean();
            SharedPreferences sharedPreferences = ConfigManager.getContext().getSharedPreferences("set", Context.MODE_PRIVATE);
            cachedParam.watchId = sharedPreferences.getString("watchid", defaultWatchId);
            cachedParam.key = sharedPreferences.getString("key", "");
            cachedParam.customeId = sharedPreferences.getString("customeId", defaultCustomerId);
        }
        return cachedParam;
    }

    /**
     * set Param
     *
     * @param param param
     */
    public static void setParam(ParamBean param) {
        // A null argument keeps both the cache and the stored values unchanged.
        if (param == null) {
            return;
        }
        cachedParam = param;
        SharedPreferences mSharedPreferences = ConfigManager.getContext().getSharedPreferences("set", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putString("watchid", cachedParam.watchId);
        edit.putString("key", cachedParam.key);
        edit.putString("customeId", cachedParam.customeId);
        // commit writes synchronously and blocks the caller until the write is done.
        edit.commit();
    }

}
