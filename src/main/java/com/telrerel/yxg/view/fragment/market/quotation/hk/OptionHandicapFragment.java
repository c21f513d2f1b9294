/*
 * Fills the common handicap rows of an option quote: titles come from the warrant handicap title
 * array, and updateCommonHandicap writes high, low, open, close, volume and amount. The four
 * prices are colored against the previous close. There are no extra titles and updateMoreHandicap
 * is empty, so only the common rows carry data.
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

public class OptionHandicapFragment extends AbsHandicapFragment {

    @Override
    protected String[] getDefaultTitles() {
        return mActivity.getResources().getStringArray(R.array.warrant_common_handicap_titles);
    }

    @Override
    protected String[] getMoreTitles() {
        return null;
    }

    @Override
    protected void updateCommonHandicap(Symbol symbol, Finance finance, final CommonHandicap handicapView) {
        // One decimal count from the base class formats all four prices and the volume and amount
        // figures.
        int dec = getDec();

        boolean isHK = Stocks.isHKMarket(symbol.market);
        // Volume is first converted by the market's display unit, then formatted; isHK changes how
        // both volume and amount are formatted.
        long unit = MarketUtils.getShowVolumeUnit(mActivity, symbol.market);
        String[] unitStr = mActivity.getResources().getStringArray(R.array.number_unit);
        handicapView.setValues(QuoteUtils.getPrice(symbol.high, dec),
                QuoteUtils.getPrice(symbol.low, dec),
                QuoteUtils.getPrice(symbol.open, dec),
                QuoteUtils.getPrice(symbol.close, dec),
                QuoteUtils.getVolume(QuoteUtils.getVolume(symbol.volume, unit), dec, isHK, unitStr),
                QuoteUtils.getAmount(symbol.amount, dec, isHK, unitStr));
        // Color slots 0 to 3 follow the setValues order (high, low, open, close), each colored by
        // its change from lastClose; volume and amount keep their default color.
        handicapView.setValueColor(0, BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.high, symbol.lastClose), -1));
        handicapView.setValueColor(1, BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.low, symbol.lastClose), -1));
        handicapView.setValueColor(2, BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.open, symbol.lastClose), -1));
        handicapView.setValueColor(3, BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.close, symbol.lastClose), -1));
    }

    @Override
    protected void updateMoreHandicap(Symbol symbol, Finance finance, HandicapLine moreHandicapView, int lineCount) {

    }
}
