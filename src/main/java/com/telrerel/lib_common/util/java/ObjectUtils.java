/*
 * Decides whether any object counts as empty by testing null first and then its runtime type in a
 * fixed order; objects of any other type are never empty.
 */
package com.telrerel.lib_common.util.java;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 对象判空
 */
public class ObjectUtils {

    /**
     * null、空字符序列、空集合、空 Map 和长度为 0 的数组为空；其余对象不为空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Array.getLength also handles primitive arrays, so new int[0] is empty and new int[1] is
        // not.
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }
}
