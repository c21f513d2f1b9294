/*
 * Lets the global configuration rewrite request URLs before sending.
 */
package com.telrerel.lib_network.callback;

/**
 * @description : HTTP请求URL更换回调
 */
public interface IUrlConverter {
    String replaceUrl(String url);
}
