/*
 * Fills the floating info panel shown under a cross line on an intraday trend chart. inflate loads
 * the layout from getLayoutResource and keeps its seven text views. updateView then formats one
 * TrendData sample's time, price, change, change percent, volume, average price and amount into
 * them. It reads lastClose, dec, timeZone, marketId and isHK from the inherited helper state.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.Date;

public class CrossLineTrendHelper extends AbsCrossLineHelper<TrendData> {

    private TextView mTimeView, mPriceView, mChangeView, mChangePctView;
    private TextView mDealView, mPriceAvgView, mAmountView;

    public CrossLineTrendHelper(Context context) {
        super(context);
    }

    @Override
    protected View inflate(LayoutInflater layoutInflater) {
        View rootView = layoutInflater.inflate(getLayoutResource(), null);
        mTimeView = rootView.findViewById(R.id.chart_trend_time_id);
        mPriceView = rootView.findViewById(R.id.chart_trend_price_id);
        mChangeView = rootView.findViewById(R.id.chart_trend_change_id);
        mChangePctView = rootView.findViewById(R.id.chart_trend_change_pct_id);
        mDealView = rootView.findViewById(R.id.chart_trend_deal_id);
        mPriceAvgView = rootView.findViewById(R.id.chart_trend_price_avg_id);
        mAmountView = rootView.findViewById(R.id.chart_trend_amount_id);
        return rootView;
    }

    @Override
    public void updateView(TrendData trendCandle) {
        // Nothing is written while mRootView is null or no sample is given, so such a call leaves
        // the previously shown texts in place.
        if (mRootView == null || trendCandle == null) {
            return;
        }

        //分时
        double close = NumberUtils.toDouble(trendCandle.getNowPrice());
        double avg = NumberUtils.toDouble(trendCandle.getAveragePrice());
        long dealNumber = NumberUtils.toLong(trendCandle.getTurnover());

        double change = ChartUtils.getChang(close, lastClose);
        double changePercent = ChartUtils.getChangPercent(close, lastClose);

        // The timestamp is the trade day's millisecond value, shifted by timeZone hours, plus
        // getTimeMills counted in minutes. With timeZone 8 and timeMills 570 the two offsets are
        // 28,800,000 ms and 34,200,000 ms, i.e. 8 h and 9 h 30 min.
        long dateLong = DateTimeUtils.getDate(trendCandle.getTradeDay());
        long timeLong = dateLong + timeZone * 60 * 60 * 1000;
        long timeMills = trendCandle.getTimeMills();
        long newTime = timeMills * 60 * 1000L;
        String time = DateTimeUtils.formatMD_HM_WEEK.format(new Date(timeLong + newTime));

        String[] numberUnits = mContext.getResources().getStringArray(R.array.number_unit);
        int defaultColor = Color.parseColor("#141E33");

        mTimeView.setText(time);
        mPriceView.setText(QuoteUtils.getPrice(close, dec));
        mPriceView.setTextColor(defaultColor);

        mChangeView.setText(QuoteUtils.getPrice(change, dec));
        mChangeView.setTextColor(defaultColor);

        mChangePctView.setText(QuoteUtils.getPercentWithSign(changePercent, dec));
        mChangePctView.setTextColor(defaultColor);

        // The raw turnover is first scaled by the market's display unit from MarketUtils, then
        // formatted with the unit labels read from R.array.number_unit.
        double volume = QuoteUtils.getVolume(dealNumber, MarketUtils.getShowVolumeUnit(mContext, marketId));
        mDealView.setText(QuoteUtils.getVolume(volume, dec, isHK, numberUnits));
        mPriceAvgView.setText(QuoteUtils.getPrice(avg, dec));

        // Replaces the default color set above: the price text is colored from the change of close
        // against lastClose, with defaultColor passed to BUtils.getColor as the fallback, while
        // the change and percent texts keep defaultColor.
        mPriceView.setTextColor(BUtils.getColor(mContext, QuoteUtils.getChang(close, lastClose), defaultColor));

        // A layout without the amount id leaves mAmountView null and skips this block; for index
        // markets the panel shows "--" instead of an amount.
        if (mAmountView != null) {
            if (Stocks.isIndex(marketId)) {
                mAmountView.setText("--");
            } else {
                double amount = NumberUtils.toDouble(trendCandle.getAmount());
                mAmountView.setText(QuoteUtils.getAmount(amount, dec, isHK, numberUnits));
            }
        }
    }

    /**
     * Protected so a subclass can point inflate at another layout; that layout must carry every id
     * looked up in inflate, except the amount view, which may be absent.
     */
    protected int getLayoutResource() {
        return R.layout.item_cross_line_trend;
    }
}
