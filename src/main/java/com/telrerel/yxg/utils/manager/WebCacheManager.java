/*
 * Records which web pages have been cached by storing the MD5 hash of each URL in one string set
 * in MMKV. hasUrlVisited and markUrlVisited hash the URL the same way before the lookup or insert,
 * so raw URLs are never stored, and clearUrlVisited drops the whole set.
 */
package com.telrerel.yxg.utils.manager;

import com.telrerel.lib_common.util.encrypt.EncryptUtils;
import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.lib_common.util.strings.CollectionUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 文件描述：网页缓存的管理类
 */
public class WebCacheManager {
    private static final String KEY_WEB_CACHE = "AppConfig_web_url_list";

    private static Set<String> getVisitedUrls() {

        // Returns an empty HashSet when the key has never been written.
        Set<String> urlSets = MmkvStore.getInstance().decodeStringSet(KEY_WEB_CACHE, new HashSet<>());
        return urlSets;
    }

    /**
     * 网页是否已经缓存过
     *
     * @param url 网页链接
     * @return true 已经缓存过
     */
    public static boolean hasUrlVisited(String url) {
        Set<String> urlSets = getVisitedUrls();
        // Skips hashing when nothing is stored yet.
        if (CollectionUtils.isEmpty(urlSets)) {
            return false;
        }
        //对URL进行MD5加密
        url = EncryptUtils.md5(url);
        return urlSets.contains(url);
    }

    /**
     * 网页缓存标记
     *
     * @param url 网页链接
     */
    public static void markUrlVisited(String url) {
        Set<String> urlSets = getVisitedUrls();
        //对URL进行MD5加密
        url = EncryptUtils.md5(url);
        // Writes back to MMKV only when the hash is new, so repeat visits cause no write.
        if (!urlSets.contains(url)) {
            urlSets.add(url);
            MmkvStore.getInstance().encodeStringSet(KEY_WEB_CACHE, urlSets);
        }
    }

    /**
     * 清除网页访问缓存标记
     */
    public static void clearUrlVisited() {
        // Removing the key makes later reads fall back to the empty default set.
        MmkvStore.getInstance().removeKey(KEY_WEB_CACHE);
    }

}
