/*
 * Holds one ParamBean for the whole process. It is loaded lazily from the private
 * SharedPreferences file named "set", and it is written back there each time setParam assigns a
 * new bean.
 */
package com.telrerel.yxg.view.config;

import android.content.SharedPreferences;

import com.telrerel.lib_network.config.NetworkLib;
import com.telrerel.yxg.module.bean.ParamBean;

public class LiveVideoConfig {

    private static String watchId;
    private static String customeId;
    private static ParamBean param;


    public static ParamBean getParam() {

        // Only the first call reads the preferences, and later calls return the cached bean. The
        // static watchId and customeId serve as fallbacks, and since this class never assigns
        // them, a missing watchid or customeId key gives null while a missing key gives "".
        if (param == null) {
            param = new ParamBean();

            SharedPreferences sharedPreferences = NetworkLib.getApplicationContext().getSharedPreferences("set",
                    NetworkLib.getApplicationContext().MODE_PRIVATE);
            param.watchId = sharedPreferences.getString("watchid", watchId);
            param.key = sharedPreferences.getString("key", "");
            param.customeId = sharedPreferences.getString("customeId", customeId);
        }
        return param;


    }

    public static void setParam(ParamBean paramBean) {
        if (paramBean == null) {
            return;
        }
        // The cache is replaced before saving, so getParam returns the new bean at once. commit
        // writes synchronously on the calling thread.
        param = paramBean;
        SharedPreferences sharedPreferences = NetworkLib.getApplicationContext().getSharedPreferences("set",
                NetworkLib.getApplicationContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("watchid", param.watchId);
        editor.putString("key", param.key);
        editor.putString("customeId", param.customeId);
        editor.commit();
    }

}
