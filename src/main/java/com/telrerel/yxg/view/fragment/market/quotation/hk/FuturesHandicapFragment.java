/*
 * Supplies the titles and formatted values for a futures quote panel's two handicap widgets: a
 * fixed common block and a paged "more" block. Titles come from string-array resources. Each value
 * comes from a Symbol field formatted through QuoteUtils with the decimal count from getDec().
 * Volumes are first scaled by the market's display unit and then formatted with the localized unit
 * names. Some values are coloured by comparing the price with symbol.getSettlePrice() through
 * BUtils.getColor.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.fragment.market.quotation.AbsHandicapFragment;
import com.telrerel.yxg.view.widget.market.CommonHandicap;
import com.telrerel.yxg.view.widget.market.HandicapLine;

public class FuturesHandicapFragment extends AbsHandicapFragment {
    @Override
    protected String[] getDefaultTitles() {
        return this.mActivity.getResources().getStringArray(R.array.futures_common_handicap_titles);
    }

    @Override
    protected String[] getMoreTitles() {
        return this.mActivity.getResources().getStringArray(R.array.futures_more_handicap_titles);
    }

    @Override
    protected void updateCommonHandicap(Symbol symbol, Finance finance, CommonHandicap commonHandicapView) {
        int dec = getDec();
        boolean isHKMarket = Stocks.isHKMarket(symbol.market);
        // The unit names and the display unit depend on the symbol's market, so they are looked up
        // again on every update rather than cached.
        String[] stringArray = this.mActivity.getResources().getStringArray(R.array.number_unit);
        long showVolumeUnit = MarketUtils.getShowVolumeUnit(this.mActivity, symbol.market);
        // Six values in this order: high, low, last settle, open interest (hold), traded volume
        // and current hold. Only the volume goes through the two-step path of scaling by
        // showVolumeUnit and then formatting; the hold values are formatted unscaled.
        commonHandicapView.setValues(QuoteUtils.getPrice(symbol.high, dec), QuoteUtils.getPrice(symbol.low, dec), QuoteUtils.getPrice(symbol.lastSettle, dec), QuoteUtils.getVolume(symbol.hold, dec, isHKMarket, stringArray), QuoteUtils.getVolume(QuoteUtils.getVolume(symbol.volume, showVolumeUnit), dec, isHKMarket, stringArray), QuoteUtils.getVolume(symbol.curHold, dec, isHKMarket, stringArray));
        // Only slots 0 (high) and 1 (low) get a change colour, each measured against the settle
        // price.
        commonHandicapView.setValueColor(0, BUtils.getColor(this.mActivity, QuoteUtils.getChang(symbol.high, symbol.getSettlePrice()), -1));
        commonHandicapView.setValueColor(1, BUtils.getColor(this.mActivity, QuoteUtils.getChang(symbol.low, symbol.getSettlePrice()), -1));
    }

    @Override
    protected void updateMoreHandicap(Symbol symbol, Finance finance, HandicapLine moreHandicapView, int page) {
        int ratioDec;
        int dec = getDec();
        // ratios fall back to two decimals when the price has none
        if (dec == 0) {
            ratioDec = 2;
        } else {
            ratioDec = dec;
        }
        boolean isHKMarket = Stocks.isHKMarket(symbol.market);
        String[] stringArray = this.mActivity.getResources().getStringArray(R.array.number_unit);
        long showVolumeUnit = MarketUtils.getShowVolumeUnit(this.mActivity, symbol.market);
        String[] values = null;
        // Page 0 shows open, rise limit, fall limit and amplitude. Page 1 shows buy volume, sell
        // volume, volume rate and the five-level buy/sell percentage. Page 2 shows volume,
        // average, a fixed "--" and settle. Any other page number gets three "--" placeholders.
        if (page != 0) {
            if (page != 1) {
                if (page != 2) {
                    values = new String[]{"--", "--", "--"};
                } else {
                    // Only the average (slot 1) is coloured on this page, again against the settle
                    // price.
                    values = new String[]{QuoteUtils.getVolume(QuoteUtils.getVolume(symbol.volume, showVolumeUnit), dec, isHKMarket, stringArray), QuoteUtils.getPrice(symbol.average, dec), "--", QuoteUtils.getPrice(symbol.settle, dec)};
                    moreHandicapView.setValueColor(1, BUtils.getColor(this.mActivity, QuoteUtils.getChang(symbol.average, symbol.getSettlePrice()), -1));
                }
            } else {
                // Volume rate and the buy/sell percentage use ratioDec, so a zero-decimal contract
                // still shows them with 2 decimals.
                values = new String[]{QuoteUtils.getVolume(QuoteUtils.getVolume(symbol.getBuyVolume(), showVolumeUnit), dec, isHKMarket, stringArray), QuoteUtils.getVolume(QuoteUtils.getVolume(symbol.sellVolume, showVolumeUnit), dec, isHKMarket, stringArray), QuoteUtils.getPrice(symbol.volumeRate, ratioDec), QuoteUtils.getWbPctString(symbol.getFiveBuyVolume(), symbol.getFiveSellVolume(), ratioDec)};
            }
        } else {
            // Amplitude is computed from high, low and lastClose, not from the settle price used
            // for colouring.
            values = new String[]{QuoteUtils.getPrice(symbol.open, dec), QuoteUtils.getPrice(symbol.riseLimit, dec), QuoteUtils.getPrice(symbol.fallLimit, dec), QuoteUtils.getAmplitudeString(symbol.high, symbol.low, symbol.lastClose, dec)};
            moreHandicapView.setValueColor(0, BUtils.getColor(this.mActivity, QuoteUtils.getChang(symbol.open, symbol.getSettlePrice()), -1));
            moreHandicapView.setValueColor(1, BUtils.getColor(this.mActivity, QuoteUtils.getChang(symbol.riseLimit, symbol.getSettlePrice()), -1));
            moreHandicapView.setValueColor(2, BUtils.getColor(this.mActivity, QuoteUtils.getChang(symbol.fallLimit, symbol.getSettlePrice()), -1));
        }
        // The values are applied after the colours, and page 1 sets no colours at all.
        moreHandicapView.setValues(values);
    }
}
