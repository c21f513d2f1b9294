/*
 * Static empty checks that forward to ObjectUtils.isEmpty and CollectionUtils.isEmptyValue, so all
 * three classes judge emptiness by the same rules.
 */
package com.telrerel.lib_common.util.java;

import com.telrerel.lib_common.util.strings.CollectionUtils;

import java.util.Map;

/**
 * 判空校验
 */
public class CheckUtil {

    public static boolean isEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }

    /**
     * map 为空，或 key 对应的值为空
     */
    public static boolean isEmptyMap(Map<?, ?> map, String key) {
        return CollectionUtils.isEmptyValue(map, key);
    }
}
