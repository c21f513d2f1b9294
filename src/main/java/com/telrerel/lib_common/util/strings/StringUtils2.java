/*
 * String checks and masking built on plain String operations; isEmpty follows ObjectUtils.isEmpty.
 */
package com.telrerel.lib_common.util.strings;

import com.telrerel.lib_common.util.java.ObjectUtils;

/**
 * 字符串判断与掩码
 */
public class StringUtils2 {

    public static boolean isEmpty(Object str) {
        return ObjectUtils.isEmpty(str);
    }

    /**
     * null 或只含空白字符
     */
    public static boolean isBlank(CharSequence str) {
        // trim strips every character up to the space code, so tabs and newlines also count as
        // blank.
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * 保留前 start 位和后 end 位，中间每个字符换成 *，例如 mask("13812345678", 3, 4) 为 "138****5678"；
     * 长度不足 start + end 时原样返回
     */
    public static String mask(String str, int start, int end) {
        // A length exactly equal to start + end is also returned unchanged: mask("abcd", 2, 2)
        // gives "abcd", because nothing would be hidden.
        if (str == null || str.length() <= start + end) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, start));
        for (int i = start; i < str.length() - end; i++) {
            sb.append('*');
        }
        return sb.append(str.substring(str.length() - end)).toString();
    }

    public static String maskString(String str, int start, int end) {
        return mask(str, start, end);
    }
}
