/*
 * Holds two market-related endpoint paths as string constants, one under /api/v2/discovery and one
 * under /api/v2/functions.
 */
package com.telrerel.yxg.network.net.url;

public class QyUrlModel {


    //行情模块的接口
    public static final String HK_TIME_QUOTE_URL = "/api/v2/discovery/category/hk_l2_app";
    public static final String GET_ZY_INDICATOR_PERMISSON = "/api/v2/functions/app_indicator_favor";
}
