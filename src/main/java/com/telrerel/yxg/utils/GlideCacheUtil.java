/*
 * Stateless singleton. getCacheSize walks Glide's photo cache directory recursively and formats
 * the byte total with getFormatSize. clearImageAllCache runs each of Glide's two caches on the
 * thread its clear method needs.
 */
package com.telrerel.yxg.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 图片缓存：大小和清除；以及把字节数格式化成 KB/MB/GB。
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    private GlideCacheUtil() {
    }

    /**
     * 磁盘缓存大小，如 "1.25MB"
     */
    public String getCacheSize(Context context) {
        // A null directory counts as 0 bytes, which formats as "0.00MB".
        File dir = Glide.getPhotoCacheDir(context);
        return getFormatSize(dir == null ? 0 : getFolderSize(dir));
    }

    /**
     * 清除内存和磁盘缓存：内存缓存只能在主线程清，磁盘缓存不能在主线程清。
     */
    public void clearImageAllCache(Context context) {
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(appContext).clearMemory();
            // The disk clear runs on a new thread so that file deletion does not block the main
            // thread.
            new Thread(() -> Glide.get(appContext).clearDiskCache()).start();
        } else {
            // Off the main thread only the disk cache is cleared; the memory cache is left as it
            // is.
            Glide.get(appContext).clearDiskCache();
        }
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a plain file or an unreadable directory, so that entry's own
        // length is used.
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * 字节数换成 B/KB/MB/GB，保留两位小数
     */
    public String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            // Under 1024 bytes the raw double is printed, so 512 gives "512.0B"; zero or a
            // negative size shows "0.00MB".
            return size <= 0 ? "0.00MB" : size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return scale(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            // For example, 1310720 bytes is 1280 KB, which is at least 1 MB, so it prints
            // "1.25MB".
            return scale(mb) + "MB";
        }
        return scale(gb) + "GB";
    }

    /**
     * 字节数换成 MB，保留两位小数，如 "2.50MB"
     */
    public String getFormatSizeToMB(long size) {
        return scale(size / 1024d / 1024d) + "MB";
    }

    private String scale(double value) {
        // Rounds half up to two decimals; toPlainString keeps exponent notation out of the text.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
