package com.telrerel.lib_network.callback;

/**
 * @Description: URL转换接口
 * 将原始URL转换为新URL的规则
 */
public interface UrlConverter {
    /**
     * 将原始URL转换为新URL的规则
     *
     * @param originUrl 原始URL
     */
    String convert(String originUrl);
}
