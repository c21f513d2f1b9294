/*
 * Per-thread shared state for market touch handling: two public ThreadLocal stock lists and a
 * private ThreadLocal TouchInterceptHelper. setTouchInterceptHelper must run on a thread before
 * setNeedIntercept on that same thread has any effect.
 */
package com.telrerel.yxg.chart;

import android.text.TextUtils;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.TouchInterceptHelper;

import java.util.List;

/**
 * 市场触摸与列表共享状态（基于 ThreadLocal）
 */
public class MarketTouchState {
    /**
     * Each thread sees only the lists it stored itself; a list set on one thread reads as null
     * from any other.
     */
    public static final ThreadLocal<List<BaseStock>> liveTouchHelperHolder = new ThreadLocal<>();
    public static final ThreadLocal<List<BaseStock>> liveStockListHolder = new ThreadLocal<>();
    /**
     * Private, so within this class it is written only by setTouchInterceptHelper and read only by
     * setNeedIntercept.
     */
    private static final ThreadLocal<TouchInterceptHelper> touchInterceptHolder = new ThreadLocal<>();
    public static void setNeedIntercept(boolean need){
        TouchInterceptHelper helper = touchInterceptHolder.get();
        // Null when no helper was set on the calling thread, in which case the request is dropped
        // without error.
        if (helper != null){
            helper.setNeedIntercept(need);
        }
    }

    /**
     * 开关开启时直接返回 false；否则沪深市场或 30002 市场下以 SH/SZ 开头的代码返回 true。
     */
    public static boolean isHKOrIndexStock(int marketType, String code) {
        if (isSupported()) return false;
        if (MarketUtils.isHSMarket(marketType)) return true;
        // TextUtils.isEmpty rejects a null or empty code before the prefix test; in this branch
        // "SH600000" gives true and "HK00700" false.
        if (marketType == 30002 && !TextUtils.isEmpty(code)) {
            return code.startsWith("SH") || code.startsWith("SZ");
        }
        return false;
    }
    public static boolean isSupported() {
        return true;
    }
    /**
     * Binds the helper to the calling thread only; passing null turns later setNeedIntercept calls
     * on that thread into no-ops.
     */
    public static void setTouchInterceptHelper(TouchInterceptHelper helper) {
        touchInterceptHolder.set(helper);
    }
}
