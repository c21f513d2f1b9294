/*
 * Static front to the Config singleton. setContext stores the application Context and returns
 * Config for chained setup, and get and getContext read settings back with an unchecked cast to
 * the caller's type.
 */
package com.telrerel.lib_network.config;

import android.content.Context;

/**
 * <p>ConfigManager</p>
 */
public class ConfigManager {

    /**
     * 此变量是必须设置的，内部需要此来获取app配置
     *
     * @return 存储context内存地址的容器
     */
    public static Config setContext(Context context) {
        Config.getInstance().getSettings().put(ConfigKey.APPLICATION_CONTEXT, context);
        return Config.getInstance();
    }

    /**
     * 获取配置项
     */

    public static <T> T get(Object key) {
        return Config.getInstance().get(key);
    }

    /**
     * @return 获取全局context
     */
    public static Context getContext() {
        return get(ConfigKey.APPLICATION_CONTEXT);
    }
}
