/*
 * Null-safe helpers for emptiness, list index bounds, and Activity and notification state; every
 * emptiness check follows ObjectUtils.isEmpty.
 */
package com.telrerel.lib_common.util.strings;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.telrerel.lib_common.util.java.ObjectUtils;

import java.util.List;
import java.util.Map;

/**
 * 集合与对象的判空、下标校验
 */
public class CollectionUtils {

    /**
     * 规则同 ObjectUtils.isEmpty：null、空字符序列、空集合、空 Map、空数组为空
     */
    public static boolean isEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }

    public static boolean isNullOrEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * map 为空，或 key 对应的值为空
     */
    public static boolean isEmptyValue(Map<?, ?> map, String key) {
        // A missing key also counts as empty, because map.get returns null for it.
        return map == null || ObjectUtils.isEmpty(map.get(key));
    }

    /**
     * index 在 list 范围内时返回 index，否则返回 -1
     */
    public static int getValidIndex(int index, List<?> list) {
        // For a list of size 3, index 2 gives 2, while index 3 or -1 gives -1; a null list always
        // gives -1.
        return list != null && index >= 0 && index < list.size() ? index : -1;
    }

    public static int safeIndex(int index, List<?> list) {
        return getValidIndex(index, list);
    }

    /**
     * 把 index 收到 list 范围内（小于 0 取 0，越界取最后一个）；list 为空时返回 -1
     */
    public static int findNearestValidIndex(int index, List<?> list) {
        if (list == null || list.isEmpty()) {
            return -1;
        }
        // For a list of size 5, index 7 gives min(7, 4) = 4 and index -2 gives max(0, -2) = 0.
        return Math.max(0, Math.min(index, list.size() - 1));
    }

    /**
     * activity 为 null、正在结束或已销毁
     */
    public static boolean isActivityFinished(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isNotificationEnabled(Context context) {
        // Asks NotificationManagerCompat whether the user allows notifications for this app.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
