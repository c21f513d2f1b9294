/*
 * Extends the stock handicap with a CAS panel (mCasContentLayout) that shows the CasStock price,
 * high, low, balance and balance direction. In portrait, showing or hiding the panel also moves
 * the handicap content below it. inflate() runs once per view. It wires the panel, looks up its
 * text views, captures the portrait layout params and starts a Runnable that re-checks every
 * CHECK_DELAY ms whether the trading session has ended. updateCasStockImpl is the only place the
 * panel is shown, while both it and the polling task can hide it. onDestroyView stops the polling
 * and clears isInflated, so the next view is wired again.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrerel.yxg.module.bean.CasStock;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class HKStockHandicapFragment extends StockHandicapFragment {
    /**
     * Polling interval in milliseconds for checkCasCloseTask.
     */
    private static final long CHECK_DELAY = 5000;
    private TextView mBalanceDirectionView;
    private TextView mBalanceView;
    private TextView mHighView;
    private TextView mLowView;
    /**
     * Margin params of the handicap content. They are only set when orientation is 0, and
     * checkShowCas only touches them under the same condition.
     */
    private ViewGroup.MarginLayoutParams mLp;
    private TextView mPriceView;
    private View mStockInfo;
    private boolean isInflated = false;
    /**
     * Reposts itself after each check. If anything before postDelayed throws, the catch skips the
     * repost and polling stops until the next inflate().
     */
    private final Runnable checkCasCloseTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (HKStockHandicapFragment.this.isNeedCloseCasView()) {
                    HKStockHandicapFragment.this.checkShowCas(false);
                }
                HKStockHandicapFragment.this.getHandler().postDelayed(this, HKStockHandicapFragment.CHECK_DELAY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void initData() {
        super.initData();
        inflate();
    }

    /**
     * Runs once per view, so listeners, view lookups and the polling task are not duplicated if
     * initData runs again. A second post would start a second loop.
     */
    private void inflate() {
        if (this.isInflated) {
            return;
        }
        this.mCasContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HKStockHandicapFragment.this.hideClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.mPriceView = (TextView) this.mCasContentLayout.findViewById(R.id.cas_price_id);
        this.mHighView = (TextView) this.mCasContentLayout.findViewById(R.id.cas_high_price_id);
        this.mLowView = (TextView) this.mCasContentLayout.findViewById(R.id.cas_low_price_id);
        this.mBalanceView = (TextView) this.mCasContentLayout.findViewById(R.id.cas_bs_taxis_balance_id);
        this.mBalanceDirectionView = (TextView) this.mCasContentLayout.findViewById(R.id.cas_bs_taxis_balance_direction_id);
        initPortrait();
        this.isInflated = true;
        // Posting instead of delaying runs the first session check right away.
        getHandler().post(this.checkCasCloseTask);
    }

    private void initPortrait() {
        if (this.orientation == 0) {
            this.mStockInfo = this.mActivityRootView.findViewById(R.id.handicap_content_layout_id);
            this.mLp = (ViewGroup.MarginLayoutParams) this.mStockInfo.getLayoutParams();
        }
    }

    @Override
    protected void updateCasStock(CasStock casStock) {
        updateCasStockImpl(casStock);
    }

    private void checkShowCas(boolean show) {
        // Orientation 0: a 168dp top margin leaves room for the visible panel, and 104dp is used
        // when it is gone.
        if (show) {
            if (this.orientation == 0) {
                this.mLp.topMargin = UIUtils.dp2px(getContext(), 168.0f);
            }
            this.mCasContentLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (this.orientation == 0) {
            this.mLp.topMargin = UIUtils.dp2px(getContext(), 104.0f);
        }
        this.mCasContentLayout.setVisibility(View.GONE);
    }

    protected void updateCasStockImpl(CasStock casStock) {
        // A NaN price means no CAS data is available. Outside the session the panel is hidden even
        // if a price is present.
        if (Double.isNaN(casStock.price) || isNeedCloseCasView()) {
            checkShowCas(false);
            return;
        }
        checkShowCas(true);
        int dec = getDec();
        // The price colour comes from the CasStock's own change, while high and low are coloured
        // by their change against lastClose.
        int color = BUtils.getColor(this.mActivity, casStock.getChange(), -1);
        this.mPriceView.setText(QuoteUtils.getPrice(casStock.price, dec));
        this.mPriceView.setTextColor(color);
        double chang = QuoteUtils.getChang(casStock.high, casStock.lastClose);
        this.mHighView.setTextColor(BUtils.getColor(this.mActivity, chang, -1));
        this.mHighView.setText(QuoteUtils.getPrice(casStock.high, dec));
        double chang2 = QuoteUtils.getChang(casStock.low, casStock.lastClose);
        this.mLowView.setTextColor(BUtils.getColor(this.mActivity, chang2, -1));
        this.mLowView.setText(QuoteUtils.getPrice(casStock.low, dec));
        // Balance is always formatted as a Hong Kong value, with a null unit-name array.
        this.mBalanceView.setText(QuoteUtils.getVolume(casStock.balance, dec, true, null));
        // The balance value itself is passed as the change, so its sign picks the colour.
        this.mBalanceView.setTextColor(BUtils.getColor(this.mActivity, casStock.balance, -1));
        TextView textView = this.mBalanceDirectionView;
        String direction = casStock.balanceDirection;
        // A null or empty direction is shown as "--".
        if (TextUtils.isEmpty(direction)) {
            direction = "--";
        }
        textView.setText(direction);
    }

    // The CAS view stays open only on the current trade day, between the first open and the last close.
    private boolean isNeedCloseCasView() {
        String currentTime = this.serverTime;
        if (currentTime == null) {
            currentTime = this.mStock.time;
        }
        MarketInfo marketInfo = MarketUtils.get(this.mStock.marketId);
        // Missing market info, or info loaded from the cache file, counts as closed.
        if (marketInfo == null) {
            return true;
        }
        if (marketInfo.isFromCacheFile()) {
            return true;
        }
        String serverTime = !TextUtils.isEmpty(currentTime) ? currentTime : marketInfo.serverTime;
        String dayByServerTime = PointSupplement.getInstance().getDayByServerTime(serverTime);
        long time = DateTimeUtils.getTime(marketInfo.getCurrentTradeDay(currentTime));
        long time2 = DateTimeUtils.getTime(dayByServerTime);
        // Minutes elapsed since the timestamp of the day value. For example, a server time 95
        // minutes after it gives 95. The panel then stays open only if the trade days match and 95
        // lies strictly between getFirstOpen() and getLastClose(); both bounds themselves count as
        // closed.
        long minutes = (DateTimeUtils.getTime(serverTime) - time2) / 60000;
        return time != time2 || minutes >= marketInfo.getLastClose() || minutes <= marketInfo.getFirstOpen();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without removing the callback, the Runnable would keep reposting after the view is gone.
        getHandler().removeCallbacks(this.checkCasCloseTask);
        this.isInflated = false;
    }
}
