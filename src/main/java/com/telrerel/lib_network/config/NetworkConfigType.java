package com.telrerel.lib_network.config;

/**
 * <p>HttpClient 一侧读取的配置项的键，与 ConfigKey 存在同一个 Config 里</p>
 */
public enum NetworkConfigType {
    /**
     * IUrlConverter
     */
    NET_URL_CONVERTER,
    /**
     * INetError
     */
    NET_ERROR_HADNLE
}
