package com.telrerel.yxg.module.form;

/**
 * 行情缓存配置请求，不带参数
 */
public class CacheConfigRequest {
}
