/*
 * Joins route and query with "?": "a" and "b=1" give "a?b=1".
 */
package com.telrerel.yxg.network.net.volley.http;

/**
 * @desc 拼接参数
 */
public class ParamsUtil {

    public static String mergeGetParam(String route, String param) {
        return route + "?" + param;
    }
}
