/*
 * Keeps up to 32 bitmaps keyed by URL in an LRU cache that drops the least recently used entry
 * first. Writes are refused once the given activity is finishing.
 */
package com.telrerel.yxg.utils.market;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 按地址缓存下载过的位图（最多 32 张），页面关闭后不再写入
 */
public class BitmapCacheMap {

    private final LruCache<String, Bitmap> cache = new LruCache<>(32);

    public void put(Activity activity, String url, Bitmap bitmap) {
        // Null arguments are ignored rather than stored.
        if (activity == null || activity.isFinishing() || url == null || bitmap == null) return;
        cache.put(url, bitmap);
    }

    public Bitmap get(String url) {
        return url == null ? null : cache.get(url);
    }
}
