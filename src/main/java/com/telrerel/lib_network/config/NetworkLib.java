package com.telrerel.lib_network.config;

import android.content.Context;

/**
 * <p>HttpClient 一侧的配置入口，读取 ConfigManager 保存的同一份配置</p>
 */
public final class NetworkLib {

    private NetworkLib() {
    }

    /**
     * 获取配置项，未设置时为 null
     */
    public static <T> T getConfiguration(NetworkConfigType key) {
        return ConfigManager.get(key);
    }

    /**
     * @return 全局context，ConfigManager.setContext 之前为 null
     */
    public static Context getApplicationContext() {
        return ConfigManager.getContext();
    }
}
