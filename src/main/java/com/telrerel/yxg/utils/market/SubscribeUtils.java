package com.telrerel.yxg.utils.market;

import android.content.Context;

/**
 * 行情订阅级别：港股实时（Level2）行情要有权限，权限与港股推送地址由 hk_l2_app 接口写入 ParamMaps。
 */
public class SubscribeUtils {

    /** 是否有港股实时行情权限 */
    public static boolean isLevel2() {
        // Granted only when the value is a Number equal to 1, so a missing key or the string "1"
        // gives false.
        Object granted = ParamMaps.paramMaps.get("HKTimeQuotePermission");
        return granted instanceof Number && ((Number) granted).intValue() == 1;
    }

    /** 港股推送地址，港股详情未下发时用行情推送地址 */
    public static String getHKSocketUrl() {
        Object url = ParamMaps.paramMaps.get("HK_SOCKET_IP");
        // Any non-null value is used through its toString.
        return url == null ? AccountUtil.getQuotationPushUrl() : url.toString();
    }

    /** 该市场能否取行情：各市场都可以，港股没有 Level2 权限时为延时行情 */
    public static boolean needQuote(Context context, int market) {
        // Returns true for every market, so getQuote returns 1 for all of them.
        return true;
    }

    /** 1 为可显示该市场的行情，0 为不可显示 */
    public static int getQuote(Context context, int market) {
        return needQuote(context, market) ? 1 : 0;
    }
}
