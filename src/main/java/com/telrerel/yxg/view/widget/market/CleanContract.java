package com.telrerel.yxg.view.widget.market;

import android.content.Context;

import com.telrerel.yxg.module.bean.MarketInfo;

/**
 * Groups the per-phase callback interface with the hook that hands a Cleanable to whatever drives
 * those callbacks.
 */
public interface CleanContract {

    /**
     * 清盘时间（集合竞价期间、集合竞价之后～～开盘之前）相关的逻辑操作接口；
     */
    interface Cleanable {

        /**
         * 在清盘时间返回；
         *
         * @param context 当前上下文
         * @param marketInfo 当前市场信息
         * @param serverTime 当前服务器时间
         */
        void inCleanTime(Context context, MarketInfo marketInfo, String serverTime);

        /**
         * 在集合竞价期间调用；
         *
         * @param context 当前上下文
         * @param marketInfo 当前市场信息
         * @param serverTime 当前服务器时间
         */
        void inCallAuctionTime(Context context, MarketInfo marketInfo, String serverTime);

        /**
         * 在集合竞价之后～～开盘之前调用；
         *
         * @param context 当前上下文
         * @param marketInfo 当前市场信息
         * @param serverTime 当前服务器时间
         */
        void inAfterCallAuctionTime(Context context, MarketInfo marketInfo, String serverTime);

        /**
         * 在交易时间段内调用；
         *
         * @param context 当前上下文
         * @param marketInfo 当前市场信息
         * @param serverTime 当前服务器时间
         */
        void inTradeTime(Context context, MarketInfo marketInfo, String serverTime);

        /**
         * 其他非交易时间调用（如，周末，周末前一天的夜晚）；
         *
         * @param context 当前上下文
         * @param marketInfo 当前市场信息
         * @param serverTime 当前服务器时间
         */
        void inOtherTime(Context context, MarketInfo marketInfo, String serverTime);
    }

    /**
     * Implemented by the side that drives the phase callbacks. It receives the Cleanable whose
     * methods it will call as the market phase changes.
     */
    interface CleanableCallback {

        /**
         * 设置要被触发的对象；
         *
         * @param clean 被触发的对象
         */
        void setCleanable(Cleanable clean);
    }
}
