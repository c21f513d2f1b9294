/*
 * One static concurrent map of named values, shared across the process; ConcurrentHashMap rejects
 * null keys and values.
 */
package com.telrerel.yxg.utils.market;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 进程内共享的参数表，如港股实时行情权限（HKTimeQuotePermission）与港股推送地址（HK_SOCKET_IP）。
 */
public class ParamMaps {

    public static final ConcurrentHashMap<String, Object> paramMaps = new ConcurrentHashMap<>();
}
