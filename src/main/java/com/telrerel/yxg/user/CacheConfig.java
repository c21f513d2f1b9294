package com.telrerel.yxg.user;

import android.util.ArrayMap;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.file.FileUtils;

import java.io.File;

/**
 * 缓存配置。
 */
public class CacheConfig {

    // ======================== 目录 ========================

    /** 应用根目录 */
    public static final String appDir =  FileUtils.rootDir;
    /** 外部缓存目录下的 zytg 子目录 */
    public static final String zytgCacheDir = AppContextHolder.getContext().getApplicationContext().getExternalCacheDir() + File.separator + "zytg";

    // ======================== 缓存计数表 ========================

    public static ArrayMap<String, Integer> cacheCounts = new ArrayMap<>();
}
