/*
 * Supplies one shared HttpService built by ApiServiceProvider.
 */
package com.telrerel.lib_network.client;

import com.telrerel.lib_network.api.ApiServiceProvider;

/**
 * @description : 创建 HttpService，与 HttpRequest 共用同一个 Retrofit 配置
 */
public final class HttpCreator {

    private HttpCreator() {
    }

    public static HttpService getRestService() {
        return ServiceHolder.SERVICE;
    }

    /**
     * The holder class delays building the service until the first getRestService call.
     */
    private static final class ServiceHolder {
        private static final HttpService SERVICE = ApiServiceProvider.create(HttpService.class);
    }
}
