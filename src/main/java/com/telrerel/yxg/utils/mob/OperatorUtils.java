/*
 * Reads the SIM's operator code string from TelephonyManager and maps it through a fixed switch to
 * the small integer categories in the method's doc, so callers can pick a matching service
 * agreement for one-tap login.
 */
package com.telrerel.yxg.utils.mob;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.telrerel.lib_common.config.AppContextHolder;

/**
 * SIM 卡的运营商（一键登录显示对应的服务协议）。
 */
public class OperatorUtils {

    /**
     * @return 1 中国移动，2 中国联通，3 中国电信，0 未知
     */
    public static int getCellularOperatorType() {
        TelephonyManager tm = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        // A missing telephony service or a null operator string gives 0, as does any code not
        // listed below.
        if (op == null) {
            return 0;
        }
        switch (op) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
