/*
 * Scans text with two precompiled regexes and returns matches keyed by start index in the order
 * found. Because the maps are LinkedHashMaps, callers can walk them from left to right.
 * toSemiangle can be run first so that full-width characters match the ASCII patterns.
 */
package com.telrerel.yxg.utils;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从帖子正文里找股票代码（#600001# 形式）和网址。结果以起始下标为键，值为（结束下标，匹配内容）；
 * 股票的区间含两边的 #，内容只是 6 位代码。
 */
public class RegularUtils {

    /**
     * Exactly six digits between hash signs; group 1 is the code without the hashes, so "#600001#"
     * at index 0 gives key 0 and value (8, "600001").
     */
    private static final Pattern SYMBOL = Pattern.compile("#(\\d{6})#");
    private static final Pattern URL = Pattern.compile("(https?://|www\\.)[A-Za-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+");

    public static Map<Integer, Pair<Integer, String>> findSymbolIndex(String content) {
        Map<Integer, Pair<Integer, String>> map = new LinkedHashMap<>();
        if (content == null) {
            return map;
        }
        Matcher m = SYMBOL.matcher(content);
        while (m.find()) {
            // Matches never overlap, so each start index appears at most once and put never
            // overwrites.
            map.put(m.start(), new Pair<>(m.end(), m.group(1)));
        }
        return map;
    }

    public static Map<Integer, Pair<Integer, String>> findUrlIndex(String content) {
        Map<Integer, Pair<Integer, String>> map = new LinkedHashMap<>();
        if (content == null) {
            return map;
        }
        Matcher m = URL.matcher(content);
        while (m.find()) {
            map.put(m.start(), new Pair<>(m.end(), m.group()));
        }
        return map;
    }

    /**
     * 全角字符转半角（全角空格转普通空格），如 “＃６０００１＃” 转为 “#60001#”
     */
    public static String toSemiangle(String content) {
        if (content == null) {
            return null;
        }
        char[] chars = content.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }
}
