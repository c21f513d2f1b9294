package com.telrerel.yxg.db.kline;

/**
 * k 线缓存的有效期。
 */
public class KlineExpirateDateConfig {
    /**
     * 缓存从首次写入起 7 天内有效（毫秒）
     */
    public static final Long KLINE_CACHE_EXPIRATION_DATA = 7L * 24 * 60 * 60 * 1000;
}
