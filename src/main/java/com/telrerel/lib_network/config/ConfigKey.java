/*
 * Ten setting keys; NET_URL_CONVERTER and NET_ERROR_HADNLE reuse the names of the two
 * NetworkConfigType constants.
 */
package com.telrerel.lib_network.config;

/**
 * <p>配置项的键，Config 以此保存各项设置</p>
 */
public enum ConfigKey {
    APPLICATION_CONTEXT,
    API_HOST,
    INTERCEPTORS,
    CONVERTER_FACTORIES,
    CALL_ADAPTER_FACTORIES,
    NET_ERROR_HADNLE,
    NET_URL_CONVERTER,
    NET_HOST_VERIFY,
    NET_DNS,
    NET_EVENTLISTENER
}
