/*
 * Implements the clean-time phase callbacks so that, while a phase keeps being reported, its
 * protected hook runs on every Nth call instead of a limited number of times. Each phase keeps a
 * running call counter that starts at its default N; the hook runs when the counter is a multiple
 * of N, then the counter is incremented. Pre-open phase calls reset the trade counter, trade calls
 * reset the three pre-open counters, and inOtherTime resets all four, so after trade or other time
 * the first call of each phase runs its hook again. Subclasses put their work in the empty Impl
 * hooks.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;

import com.telrerel.yxg.module.bean.MarketInfo;

public class CleanUnlimitedAdapter implements CleanContract.Cleanable {

    /**
     * Default period N: with 2, the hook runs on every second call of a phase.
     */
    private static final int MAX_CLEAN_COUNT = 2;
    // 记录需要执行的次数
    private int inCleanTimeCount = 0;
    private int inCallAuctionCount = 0;
    private int inAfterCallAuctionCount = 0;
    private int inTradeCount = 0;

    private int inDefaultCleanTimeCount = MAX_CLEAN_COUNT;
    private int inDefaultCallAuctionCount = MAX_CLEAN_COUNT;
    private int inDefaultAfterCallAuctionCount = MAX_CLEAN_COUNT;
    private int inDefaultTradeCount = MAX_CLEAN_COUNT;

    public CleanUnlimitedAdapter() {
        this(MAX_CLEAN_COUNT);
    }

    public CleanUnlimitedAdapter(int defaultCount) {
        this(defaultCount,defaultCount,defaultCount,defaultCount);
    }

    /**
     * Counters start at their defaults, and since N % N is 0 the first call of each phase runs its
     * hook.
     */
    public CleanUnlimitedAdapter(int inDefaultCleanTimeCount, int inDefaultCallAuctionCount, int inDefaultAfterCallAuctionCount, int inDefaultTradeCount) {
        this.inDefaultCleanTimeCount = inDefaultCleanTimeCount;
        this.inDefaultCallAuctionCount = inDefaultCallAuctionCount;
        this.inDefaultAfterCallAuctionCount = inDefaultAfterCallAuctionCount;
        this.inDefaultTradeCount = inDefaultTradeCount;

        inCleanTimeCount = this.inDefaultCleanTimeCount;
        inCallAuctionCount = this.inDefaultCallAuctionCount;
        inAfterCallAuctionCount = this.inDefaultAfterCallAuctionCount;
        inTradeCount = this.inDefaultTradeCount;
    }

    @Override
    public final void inCleanTime(Context context, MarketInfo marketInfo, String serverTime) {
        // A period of 1 or below runs the hook on every call, which also keeps the modulo from
        // dividing by zero when 0 is passed. With N 3 the counter goes 3, 4, 5, 6, so the hook
        // runs on the first and fourth calls and skips the two between.
        if (inDefaultCleanTimeCount <= 1 || inCleanTimeCount % inDefaultCleanTimeCount == 0) {
            inCleanTimeImpl(context, marketInfo, serverTime);
        }
        // The counter keeps growing while the phase lasts; only another phase's call resets it to
        // N.
        inCleanTimeCount ++;
        // Resetting the trade counter to N makes the next trade-time call run its hook right away.
        inTradeCount = inDefaultTradeCount;
    }

    @Override
    public final void inCallAuctionTime(Context context, MarketInfo marketInfo, String serverTime) {
        if (inDefaultCallAuctionCount <= 1 || inCallAuctionCount % inDefaultCallAuctionCount == 0) {
            inCallAuctionTimeImpl(context, marketInfo, serverTime);
        }
        inCallAuctionCount ++;
        inTradeCount = inDefaultTradeCount;
    }

    @Override
    public final void inAfterCallAuctionTime(Context context, MarketInfo marketInfo, String serverTime) {
        if (inDefaultAfterCallAuctionCount <= 1 || inAfterCallAuctionCount % inDefaultAfterCallAuctionCount == 0) {
            inAfterCallAuctionTimeImpl(context, marketInfo, serverTime);
        }
        inAfterCallAuctionCount ++;
        inTradeCount = inDefaultTradeCount;
    }

    @Override
    public final void inTradeTime(Context context, MarketInfo marketInfo, String serverTime) {
        if (inDefaultTradeCount <= 1 || inTradeCount % inDefaultTradeCount == 0) {
            inTradeTimeImpl(context, marketInfo, serverTime);
        }
        inTradeCount ++;
        // Resets the pre-open counters to N so each of those hooks runs on its first call after
        // trading.
        inAfterCallAuctionCount = inDefaultAfterCallAuctionCount;
        inCallAuctionCount = inDefaultCallAuctionCount;
        inCleanTimeCount = inDefaultCleanTimeCount;
    }

    /**
     * Not final, unlike the other phase methods: an override that does not call super keeps every
     * counter where it was.
     */
    @Override
    public void inOtherTime(Context context, MarketInfo marketInfo, String serverTime) {
        inAfterCallAuctionCount = inDefaultAfterCallAuctionCount;
        inCallAuctionCount = inDefaultCallAuctionCount;
        inCleanTimeCount = inDefaultCleanTimeCount;
        inTradeCount = inDefaultTradeCount;
    }

    protected void inCleanTimeImpl(Context context, MarketInfo marketInfo, String serverTime) {
    }

    protected void inCallAuctionTimeImpl(Context context, MarketInfo marketInfo, String serverTime) {
    }

    protected void inAfterCallAuctionTimeImpl(Context context, MarketInfo marketInfo, String serverTime) {
    }

    protected void inTradeTimeImpl(Context context, MarketInfo marketInfo, String serverTime) {
    }

}
