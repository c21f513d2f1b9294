/*
 * Fills the right-hand cells of a quotation row from a Symbol. The RightAdapter base calls
 * handleConvertItemView for each cell. This class maps the cell's title to an index through
 * getIndexByTitle and passes the cell, styled with the default text size, to
 * SimpleSymbolRightAdapterHelper. The helper writes the field chosen by that index. The helper is
 * public and static and receives a Context on each call, so it can format cells outside this
 * adapter as well.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.IConvert;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;

public class SimpleSymbolRightAdapter extends AbsSimpleRightAdapter<Symbol> {

    /**
     * One helper per adapter; its color field is refreshed before every cell.
     */
    private SimpleSymbolRightAdapterHelper mSymbolHelper = new SimpleSymbolRightAdapterHelper();

    public SimpleSymbolRightAdapter(Context context, IConvert<Symbol> convert) {
        super(context, convert);
    }

    @Override
    protected boolean handleConvertItemView(View itemView, int position, Symbol bean, String title) {

        TextView textView = (TextView) itemView;
        textView.setGravity(Gravity.RIGHT);
        textView.setTextSize(getDefaultTextSize());
        // Without an IConvert this is -1, which matches no case in the helper, so the cell only
        // gets color and gravity.
        int index = getIndexByTitle(title);
        // Copied on each call so a changed default item color takes effect on the next bind.
        mSymbolHelper.defaultItemAttrColor = getDefaultItemColor();
        // The helper always returns true, so RightAdapter never falls back to the IConvert for
        // cells of this adapter.
        return mSymbolHelper.handleConvertItemView(mContext, textView, index, bean);
    }

    /**
     * Subclasses can override this; TextView.setTextSize(float) reads the value as scaled pixels.
     */
    protected float getDefaultTextSize() {
        return 18;
    }


    public static class SimpleSymbolRightAdapterHelper {

        /**
         * A value of 0 counts as unset, and the text color then falls back to the same parsed
         * value.
         */
        int defaultItemAttrColor = Color.parseColor("#141E33");

        public boolean handleConvertItemView(Context context, TextView textview, int index, Symbol bean) {
            int dec = bean.getDec();
            int otherDec = bean.getOtherDec();
            // Color derived from the Symbol's change. Only the price, change percent, change and
            // the two quote-price cases apply it.
            int color = BUtils.getColor(context, bean.getChange(context));
            boolean hkMarket = Stocks.isHKMarket(bean.market);
            String[] units = context.getResources().getStringArray(R.array.number_unit);
            // Reset first so a recycled view that showed a colored cell does not keep that color
            // in a plain cell.
            textview.setTextColor(defaultItemAttrColor == 0 ? Color.parseColor("#141E33") : defaultItemAttrColor);
            // Overrides the plain RIGHT gravity set by the adapter, adding vertical centering.
            textview.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            // The index picks the field to show. Any value without a case, such as 12, 15 or 18
            // through 37, sets no text, so the view keeps its previous text.
            switch (index) {

                case 1:
                    textview.setText(QuoteUtils.getPrice(bean.price, dec));
                    textview.setTextColor(color);
                    break;

                // The percent uses dec decimals, while the absolute change in case 3 uses
                // otherDec.
                case 2:
                    textview.setText(QuoteUtils.getPercentWithSign(bean.getChangePct(context), dec));
                    textview.setTextColor(color);
                    break;

                case 3:
                    textview.setText(QuoteUtils.getWithSign(bean.getChange(context), otherDec));
                    textview.setTextColor(color);
                    break;

                case 4:
                    textview.setText(QuoteUtils.getAmount(bean.amount, dec, hkMarket, units));
                    break;

                // Volume is first converted into the market's display unit, then formatted with
                // the shared units array.
                case 5:
                    long volumeUnit = MarketUtils.getShowVolumeUnit(context, bean.market);
                    double v = QuoteUtils.getVolume(bean.volume, volumeUnit);
                    textview.setText(QuoteUtils.getVolume(v, dec, hkMarket, units));
                    break;

                case 6:
                    textview.setText(QuoteUtils.getHslPercent(bean.tradeRate, dec));
                    break;

                // PE is computed from the price and the per-share income, and shown with otherDec
                // decimals.
                case 7:
                    double pe = QuoteUtils.getPe(bean.price, bean.getFinance().perIncome);
                    textview.setText(QuoteUtils.getPrice(pe, otherDec));
                    break;

                case 8:
                    textview.setText(QuoteUtils.getAmplitudeString(bean.high, bean.low, bean.lastClose, dec));
                    break;

                case 9:
                    double mv = QuoteUtils.getMv(bean.price, bean.getFinance().allCapital);
                    textview.setText(QuoteUtils.getAmount(mv, dec, hkMarket, units));
                    break;

                case 10:
                    textview.setText(QuoteUtils.getPrice(bean.volumeRate, otherDec));
                    break;

                case 11:

                    textview.setText(QuoteUtils.getWbPctString(bean.getFiveBuyVolume(), bean.getFiveSellVolume(), dec));
                    break;

                case 13:

                    textview.setText(String.valueOf(bean.getUpDownNum().up));
                    break;

                case 14:

                    textview.setText(String.valueOf(bean.getUpDownNum().down));
                    break;

                // Case 16 falls through to 42, so both show the hold amount.
                case 16:

                case 42:
                    textview.setText(QuoteUtils.getVolume(bean.hold, dec, hkMarket, units));
                    break;

                case 17:
                    textview.setText(QuoteUtils.getHoldRatePercent(bean.currVolume, bean.hold, dec));
                    break;

                case 38:
                    textview.setText(QuoteUtils.getPrice(bean.open, dec));
                    break;
                case 39:
                    textview.setText(QuoteUtils.getPrice(bean.lastClose, dec));
                    break;

                case 40:
                    textview.setText(QuoteUtils.getPrice(bean.getFinance().week52High, dec));
                    break;

                case 41:
                    textview.setText(QuoteUtils.getPrice(bean.getFinance().week52Low, dec));
                    break;

                case 43:
                    textview.setText(QuoteUtils.getVolume(bean.curHold, dec, hkMarket, units));
                    break;

                case 44:
                    textview.setText(QuoteUtils.getPrice(bean.lastSettle, dec));
                    break;
                case 45:
                    textview.setText(QuoteUtils.getPrice(bean.settle, dec));
                    break;
                case 46:
                    textview.setText(QuoteUtils.getVolume(bean.sellVolume, dec, hkMarket, units));
                    break;
                case 47:
                    textview.setText(QuoteUtils.getVolume(bean.getBuyVolume(), dec, hkMarket, units));
                    break;
                // Braces scope buyPriceColor to this case so case 49 can declare its own. Each
                // quote price is colored from getChange called with that price, not from the row's
                // shared color.
                case 48: {
                    int buyPriceColor = BUtils.getColor(context, bean.getChange(context, bean.buyPrice0));
                    textview.setText(QuoteUtils.getPrice(bean.buyPrice0, dec));
                    textview.setTextColor(buyPriceColor);
                    break;
                }
                case 49: {
                    int buyPriceColor = BUtils.getColor(context, bean.getChange(context, bean.sellPrice0));
                    textview.setText(QuoteUtils.getPrice(bean.sellPrice0, dec));
                    textview.setTextColor(buyPriceColor);
                    break;
                }
            }
            return true;
        }
    }

}
