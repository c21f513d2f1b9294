/*
 * Implements the clean-time phase callbacks so that each phase's protected hook runs only a
 * limited number of times in a row, by default once, until another phase refills it. Each of the
 * four counters starts at its default, and a phase call runs its hook only while its counter is
 * positive, then decrements it. Calls for any pre-open phase (clean, call auction, after call
 * auction) refill the trade counter, trade calls refill the three pre-open counters, and
 * inOtherTime refills all four. Subclasses put their work in the empty Impl hooks.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;

import com.telrerel.yxg.module.bean.MarketInfo;

public class CleanLimitAdapter implements CleanContract.Cleanable {

    /**
     * Used as the default for every phase, so the no-argument constructor gives one hook run per
     * phase visit.
     */
    private static final int MAX_CLEAN_COUNT = 1;
    // 记录需要执行的次数
    private int inCleanTimeCount = MAX_CLEAN_COUNT;
    private int inCallAuctionCount = MAX_CLEAN_COUNT;
    private int inAfterCallAuctionCount = MAX_CLEAN_COUNT;
    private int inTradeCount = MAX_CLEAN_COUNT;

    /**
     * Refill values for the counters above; they are set only in the constructor and never change
     * afterwards.
     */
    private int inDefaultCleanTimeCount = MAX_CLEAN_COUNT;
    private int inDefaultCallAuctionCount = MAX_CLEAN_COUNT;
    private int inDefaultAfterCallAuctionCount = MAX_CLEAN_COUNT;
    private int inDefaultTradeCount = MAX_CLEAN_COUNT;

    protected CleanLimitAdapter() {
        this(MAX_CLEAN_COUNT);
    }

    private CleanLimitAdapter(int defaultCount) {
        this(defaultCount,defaultCount,defaultCount,defaultCount);
    }

    /**
     * Counters start equal to their defaults, so the first call of each phase runs its hook; a
     * default of 0 or below disables that phase's hook, because the positive check can never pass.
     */
    protected CleanLimitAdapter(int inDefaultCleanTimeCount, int inDefaultCallAuctionCount, int inDefaultAfterCallAuctionCount, int inDefaultTradeCount) {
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
        // Example with default 1: repeated calls during clean time run the hook on the first call
        // only (1 to 0); later calls skip it until inTradeTime or inOtherTime refills this
        // counter.
        if (inCleanTimeCount > 0) {
            inCleanTimeImpl(context, marketInfo, serverTime);
            inCleanTimeCount --;
        }
        // Refilling the trade counter here lets the inTradeTime hook run again once trading is
        // reported after this pre-open phase.
        inTradeCount = inDefaultTradeCount;
    }

    @Override
    public final void inCallAuctionTime(Context context, MarketInfo marketInfo, String serverTime) {
        if (inCallAuctionCount > 0) {
            inCallAuctionTimeImpl(context, marketInfo, serverTime);
            inCallAuctionCount --;
        }
        inTradeCount = inDefaultTradeCount;
    }

    @Override
    public final void inAfterCallAuctionTime(Context context, MarketInfo marketInfo, String serverTime) {
        if (inAfterCallAuctionCount > 0) {
            inAfterCallAuctionTimeImpl(context, marketInfo, serverTime);
            inAfterCallAuctionCount --;
        }
        inTradeCount = inDefaultTradeCount;
    }

    @Override
    public final void inTradeTime(Context context, MarketInfo marketInfo, String serverTime) {
        if (inTradeCount > 0) {
            inTradeTimeImpl(context, marketInfo, serverTime);
            inTradeCount --;
        }
        // Refills all pre-open counters so their hooks can run again the next time the pre-open
        // phases are reported.
        inAfterCallAuctionCount = inDefaultAfterCallAuctionCount;
        inCallAuctionCount = inDefaultCallAuctionCount;
        inCleanTimeCount = inDefaultCleanTimeCount;
    }

    /**
     * Not final, unlike the other phase methods: an override that does not call super leaves every
     * counter unrefilled, so exhausted hooks stay silent.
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
