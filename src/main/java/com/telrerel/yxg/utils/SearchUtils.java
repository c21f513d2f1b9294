/*
 * Binary search over k-line bars by their time string. The sort direction is inferred from the
 * first and last elements, and comparison is plain String.compareTo, so the times must sort
 * correctly as text.
 */
package com.telrerel.yxg.utils;

import com.telrerel.yxg.db.kline.KlineBean;

import java.util.List;

/**
 * 在按时间排好序（升序或降序均可）的 k 线里二分查找。
 */
public class SearchUtils {

    /**
     * @return 时间等于 time 的 k 线的下标，找不到时为 -1
     */
    public static int binarySearchIndex(String time, List<KlineBean> klineList) {
        if (time == null || klineList == null || klineList.isEmpty()) {
            return -1;
        }
        String first = klineList.get(0).getTime();
        String last = klineList.get(klineList.size() - 1).getTime();
        // A null time at either end is treated as ascending order, and equal endpoints also count
        // as ascending.
        boolean ascending = first == null || last == null || first.compareTo(last) <= 0;
        int low = 0;
        int high = klineList.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            String midTime = klineList.get(mid).getTime();
            // A bar with a null time is treated as smaller than the target, so in ascending order
            // the search moves right past it.
            int cmp = midTime == null ? -1 : midTime.compareTo(time);
            if (!ascending) {
                // Negating the comparison lets one loop serve both orders; e.g. descending
                // ["10:02","10:01","10:00"] searching "10:00": mid 1 compares greater, flips to
                // less, low becomes 2, and index 2 matches.
                cmp = -cmp;
            }
            if (cmp == 0) {
                return mid;
            } else if (cmp < 0) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return -1;
    }
}
