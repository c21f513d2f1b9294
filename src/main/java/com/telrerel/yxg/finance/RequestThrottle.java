/*
 * Time-based gate that grants at most one acquisition per interval of milliseconds. It keeps only
 * the time of the last granted call and uses no synchronization.
 */
package com.telrerel.yxg.finance;

/**
 * 请求节流管理器
 * 用于防止短时间内多次重复请求
 */
public class RequestThrottle {
    
    /** 最小请求间隔（毫秒） */
    private final long interval;
    
    /** 上次请求时间 */
    private long lastRequestTime;
    
    /**
     * 构造函数
     * @param interval 最小请求间隔（毫秒）
     */
    public RequestThrottle(long interval) {
        this.interval = interval;
        this.lastRequestTime = 0;
    }
    
    /**
     * 默认构造函数，使用500ms间隔
     */
    public RequestThrottle() {
        this(500);
    }
    
    /**
     * 尝试获取执行权限
     * @return 是否允许执行请求
     */
    public boolean tryAcquire() {
        long currentTime = System.currentTimeMillis();
        // Example with interval 500 and a last grant at 1000: a call at 1400 returns false, since
        // 400 < 500; a call at 1500 returns true and moves lastRequestTime to 1500. Denied calls
        // leave the window unchanged, and the initial 0 lets the first call through.
        if (currentTime - lastRequestTime >= interval) {
            lastRequestTime = currentTime;
            return true;
        }
        return false;
    }
}
