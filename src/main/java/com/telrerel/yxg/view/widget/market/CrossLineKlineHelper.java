/*
 * Fills a K-line detail panel for the candle under the crosshair. inflate binds the layout's text
 * views, and updateView writes one CandleLineSet's date, open, high, low, close, change, change
 * percent, volume and amount into them. Prices are compared with the previous close to choose text
 * colours. The time zone, decimal count, market id and volume unit come from the inherited helper
 * state. inflate has to run first, because updateView writes into the views it finds.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.CandleLineSet;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.UIUtils;

public class CrossLineKlineHelper extends AbsCrossLineHelper<CandleLineSet> {
    private String timePattern;

    public CrossLineKlineHelper(Context context) {
        super(context);
    }

    @Override
    public void setTimePattern(String timePattern) {
        this.timePattern = timePattern;
    }

    private TextView mDateView;
    private TextView mOpenView;
    private TextView mHighView;
    private TextView mLowView;
    private TextView mCloseView;
    private TextView mChangePctView;
    private TextView mChangeView;
    private TextView mVolumeView;
    private TextView mAmountView;

    @Override
    protected View inflate(LayoutInflater inflater) {
        // Inflated without a parent. findViewById returns null for ids missing from the layout,
        // which is why the change, volume and amount views are checked before use.
        View rootView = inflater.inflate(getLayoutResource(), null);
        mDateView = rootView.findViewById(R.id.chart_kline_date_id);
        mOpenView = rootView.findViewById(R.id.chart_kline_open_id);
        mHighView = rootView.findViewById(R.id.chart_kline_high_id);
        mLowView = rootView.findViewById(R.id.chart_kline_low_id);
        mCloseView = rootView.findViewById(R.id.chart_kline_close_id);
        mChangePctView = rootView.findViewById(R.id.chart_kline_change_pct_id);
        mChangeView = rootView.findViewById(R.id.chart_kline_change_id);
        mVolumeView = rootView.findViewById(R.id.chart_kline_volume_id);
        mAmountView = rootView.findViewById(R.id.chart_kline_amount_id);
        return rootView;
    }

    @Override
    public void updateView(CandleLineSet candleLineSet) {
        if (mRootView == null) {
            return;
        }
        // The panel is made visible before the candle check, so a set without a candle shows it
        // with its previous values.
        mRootView.setVisibility(View.VISIBLE);
        CandleLine.CandleLineBean candle = candleLineSet.mCandle;
        if (candle == null) {
            return;
        }
        double lc = candle.getYesterdayPrice();
        double open = candle.getOpenPrice();
        double high = candle.getHeightPrice();
        double low = candle.getLowPrice();
        double last = candle.getClosePrice();
        long timeMills = candle.getTimeMills();
        // Shifts the timestamp by timeZone hours before formatting; e.g. timeZone 8 adds 8 * 3600
        // * 1000 = 28,800,000 ms.
        long mills = timeMills + timeZone * 3600 * 1000;
        // Change and change percent are both measured against the previous close lc.
        double ratio = QuoteUtils.getChangPercent(last, lc);
        double chang = QuoteUtils.getChang(last, lc);
        String date = DateTimeUtils.convertToDate(mills, timePattern);
        mDateView.setText(date);
        //自动适配字体大小
        UIUtils.autoFitTextSize(mDateView);
        mOpenView.setText(QuoteUtils.getPrice(open, dec));
        mHighView.setText(QuoteUtils.getPrice(high, dec));
        mLowView.setText(QuoteUtils.getPrice(low, dec));
        mCloseView.setText(QuoteUtils.getPrice(last, dec));
        String pctStr = QuoteUtils.getPercentWithSign(ratio, dec);
        mChangePctView.setText(pctStr);
        mChangePctView.setTextColor(Color.parseColor("#141E33"));
        //自动适配字体大小
        UIUtils.autoFitTextSize(mChangePctView);
        // Open, high and low are coloured by their own change against lc; the close always gets
        // the colour for a change of 0.0, and the percent uses a fixed dark colour.
        mOpenView.setTextColor(BUtils.getColor(mContext, QuoteUtils.getChang(open, lc), Color.WHITE));
        mHighView.setTextColor(BUtils.getColor(mContext, QuoteUtils.getChang(high, lc), Color.WHITE));
        mLowView.setTextColor(BUtils.getColor(mContext, QuoteUtils.getChang(low, lc), Color.WHITE));
        mCloseView.setTextColor(BUtils.getColor(mContext, 0.0, Color.WHITE));
        if (mChangeView != null) {
            mChangeView.setText(QuoteUtils.getWithSign(chang, dec));
            mChangeView.setTextColor(BUtils.getColor(mContext,chang, Color.WHITE));
        }
        if (mVolumeView != null) {
            // Raw volume is divided by the market's display unit before formatting.
            float volume = candle.getVolume() / MarketUtils.getShowVolumeUnit(mContext, marketId);
            mVolumeView.setText(QuoteUtils.getVolume(volume, dec, isHK, unit));
        }
        if (mAmountView != null) {
            //指数类
            if (Stocks.isIndex(marketId) && candleLineSet.klineCircle == 1) {
                mAmountView.setText("--");
            } else {
                mAmountView.setText(QuoteUtils.getAmount(candle.getAmount(), dec, isHK, unit));
            }
        }

    }

    /**
     * A layout returned from an override must contain the date, open, high, low, close and change
     * percent ids, since those views are used without null checks.
     */
    protected int getLayoutResource() {
        return R.layout.item_cross_line_kline;
    }
}
