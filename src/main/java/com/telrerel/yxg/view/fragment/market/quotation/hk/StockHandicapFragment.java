/*
 * Fills the quote panel for one symbol, with separate layouts for indexes and stocks chosen by
 * isIndex from mStock.marketId. The values built here are positional: each array is handed to
 * CommonHandicap or HandicapLine as a plain list, so every position must match the matching entry
 * of the title array picked for the same case. Stock pages mix Symbol quote fields with Finance
 * fields, and show "--" where finance data is missing.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.view.View;

import com.telrerel.yxg.module.bean.CasStock;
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

/**
 * 股票与指数的盘口。指数多出涨跌家数，股票多出估值与股本（来自财务数据）。
 */
public class StockHandicapFragment extends AbsHandicapFragment {

    /** 收市竞价的行情面板 */
    protected View mCasContentLayout;

    /**
     * This is decided on every call from mStock, so it follows whatever symbol the base class
     * currently holds.
     */
    private boolean isIndex() {
        return Stocks.isIndex(mStock.marketId);
    }

    @Override
    protected void initLayout(View view) {
        super.initLayout(view);
        mCasContentLayout = view.findViewById(R.id.cas_content_layout_id);
    }

    @Override
    protected String[] getDefaultTitles() {
        return mActivity.getResources().getStringArray(isIndex() ? R.array.index_common_handicap_titles
                : R.array.stock_common_handicap_titles);
    }

    @Override
    protected String[] getMoreTitles() {
        return mActivity.getResources().getStringArray(isIndex() ? R.array.index_more_handicap_titles
                : R.array.stock_more_handicap_titles);
    }

    @Override
    protected void updateCommonHandicap(Symbol symbol, Finance finance, CommonHandicap commonHandicap) {
        int dec = getDec();
        boolean hk = Stocks.isHKMarket(symbol.market);
        String[] units = mActivity.getResources().getStringArray(R.array.number_unit);
        // Volume is first scaled by the market's display unit through QuoteUtils.getVolume, then
        // formatted with the number_unit suffixes. Amount is formatted directly.
        long unit = MarketUtils.getShowVolumeUnit(mActivity, symbol.market);
        // The third cell is the previous close for an index, and symbol.tradeRate as a percentage
        // for a stock.
        String third = isIndex() ? QuoteUtils.getPrice(symbol.lastClose, dec) : QuoteUtils.getHslPercent(symbol.tradeRate, 2);
        commonHandicap.setValues(QuoteUtils.getPrice(symbol.high, dec), QuoteUtils.getPrice(symbol.low, dec),
                QuoteUtils.getPrice(symbol.open, dec), third,
                QuoteUtils.getVolume(QuoteUtils.getVolume(symbol.volume, unit), 2, hk, units),
                QuoteUtils.getAmount(symbol.amount, 2, hk, units));
        // Cells 0 to 2 (high, low, open) take their color from QuoteUtils.getChang of each value
        // against lastClose.
        commonHandicap.setValueColor(0, BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.high, symbol.lastClose), -1));
        commonHandicap.setValueColor(1, BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.low, symbol.lastClose), -1));
        commonHandicap.setValueColor(2, BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.open, symbol.lastClose), -1));
    }

    @Override
    protected void updateMoreHandicap(Symbol symbol, Finance finance, HandicapLine line, int page) {
        int dec = getDec();
        String[] units = mActivity.getResources().getStringArray(R.array.number_unit);
        boolean hk = Stocks.isHKMarket(symbol.market);
        String[] values;
        if (isIndex()) {
            if (page == 0) {
                // Index page 0 shows amplitude, up count, down count and average price. The two
                // counts show "--" until mUpDownNum is available.
                values = new String[]{QuoteUtils.getAmplitudeString(symbol.high, symbol.low, symbol.lastClose, 2),
                        mUpDownNum == null ? "--" : String.valueOf(mUpDownNum.up),
                        mUpDownNum == null ? "--" : String.valueOf(mUpDownNum.down),
                        QuoteUtils.getPrice(symbol.average, dec)};
            } else {
                // Every index page other than 0 shows the 52-week high and low.
                values = new String[]{QuoteUtils.getPrice(week52High, dec), QuoteUtils.getPrice(week52Low, dec)};
            }
        } else if (page == 0) {
            // Stock page 0 shows previous close, amplitude, symbol.pe and symbol.volumeRate.
            values = new String[]{QuoteUtils.getPrice(symbol.lastClose, dec),
                    QuoteUtils.getAmplitudeString(symbol.high, symbol.low, symbol.lastClose, 2),
                    QuoteUtils.getPePrice(symbol.pe, 2), QuoteUtils.getPrice(symbol.volumeRate, 2)};
        } else if (page == 1) {
            // Without finance data, NaN is passed to the market-value and share formatters, while
            // the last two cells use "--" directly.
            double allCapital = finance == null ? Double.NaN : finance.allCapital;
            values = new String[]{QuoteUtils.getAmount(QuoteUtils.getMv(symbol.price, allCapital), 2, hk, units),
                    QuoteUtils.getVolume(allCapital, 2, hk, units),
                    finance == null ? "--" : QuoteUtils.getPrice(finance.perIncome, 3),
                    finance == null ? "--" : QuoteUtils.getPbString(symbol.price, finance.perPureAsset, 2)};
        } else {
            // Any stock page from 2 upward lands here. The first two cells get fixed colors from
            // BUtils.getColor with 1 and -1, instead of a change computed from the data.
            values = new String[]{QuoteUtils.getPrice(symbol.riseLimit, dec), QuoteUtils.getPrice(symbol.fallLimit, dec),
                    QuoteUtils.getPrice(week52High, dec), QuoteUtils.getPrice(week52Low, dec)};
            line.setValueColor(0, BUtils.getColor(mActivity, 1, -1));
            line.setValueColor(1, BUtils.getColor(mActivity, -1, -1));
        }
        line.setValues(values);
    }

    /**
     * 收市竞价行情到来，港股盘口显示它
     */
    protected void updateCasStock(CasStock casStock) {
    }
}
