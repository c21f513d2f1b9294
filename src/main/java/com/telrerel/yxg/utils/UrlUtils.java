/*
 * Inspects URL strings: it extracts hosts and query parts, detects the app's own "yxg-prod"
 * scheme, and checks whether a URL's host is allowed by the domain list stored in
 * AppConfigStore.savedIps. containDomain uses matchesHost to compare hosts by exact name or by
 * subdomain suffix.
 */
package com.telrerel.yxg.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.user.AppConfigStore;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtils {

    /**
     * 解析URL 获取域名
     * host: 获取主机名
     */
    public static String UrlgetHost(String UrlStr) {
        // An empty or null input gives "", while input that java.net.URL rejects, such as "abc"
        // with no protocol, gives null.
        if (TextUtils.isEmpty(UrlStr))
            return "";
        try {
            URL url = new URL(UrlStr);
            return url.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 目标字符串
     *
     * @param url 原连接
     * @return 返回？后面的参数
     */
    public static String cateUrlPage(String url) {
        // Splits on the full-width question mark "？" and not the ASCII "?", after lowercasing;
        // "a？b？c" returns "c", the part after the last mark, and a string with no mark returns
        // null.
        String targetStr = url.trim().toLowerCase();
        String cmps[] = targetStr.split("[？]");
        String target = null;
        if (targetStr.length() > 1 && cmps.length > 1) {
            for (int i = 1; i < cmps.length; i++) {
                target = cmps[i];
            }
        }
        return target;
    }

    /**
     * @return true代表有参数，false，代表没有参数
     */
    public static boolean resolve(String url) {
        // String.split drops trailing empty parts, so "page?" yields one element and counts as
        // having no parameters, while "page?x=1" yields two.
        String[] split = url.split("\\?");
        return split.length == 1 ? false : true;
    }

    /**
     * @return 是否匹配app的协议
     */
    public static boolean isScheme(String url) {
        Uri parse = Uri.parse(url);
        boolean isScheme = false;
        if (TextUtils.isEmpty(url))
            return false;
        String scheme = parse.getScheme();
        if ("yxg-prod".equals(scheme)) {
            isScheme = true;
        }
        return isScheme;
    }

    public static boolean containDomain(String url) {
        // An empty or missing domain list means no restriction, so every URL passes.
        if (CollectionUtils.isEmpty(AppConfigStore.savedIps))
            return true;
        try {
            URL mUrl = new URL(url);
            String host = mUrl.getHost();
            boolean containsString = false;
            // A host that is present must match one list entry; a URL that parses with an empty
            // host skips this check and reaches the final true.
            if (!CollectionUtils.isEmpty(host)) {
                for (String ip : AppConfigStore.savedIps) {
                    if (matchesHost(host, ip)) {
                        containsString = true;
                        break;
                    }
                }
                return containsString;
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Matches case-insensitively and ignores a leading dot in the entry. With entry ".b.com", both
     * "b.com" and "a.b.com" match, but "xb.com" does not, because a suffix must start at a dot
     * boundary.
     */
    private static boolean matchesHost(String host, String domain) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        String h = host.toLowerCase();
        String d = domain.trim().toLowerCase();
        if (d.startsWith(".")) {
            d = d.substring(1);
        }
        if (d.isEmpty()) {
            return false;
        }
        return h.equals(d) || h.endsWith("." + d);
    }
}
