package com.telrerel.yxg;

/**
 * 全局开关（编译期常量），默认 false 表示关闭。
 */
public final class FeatureFlags {
    /** 调试开关，默认关闭。 */
    public static final Boolean debugEnabled = false;
}
