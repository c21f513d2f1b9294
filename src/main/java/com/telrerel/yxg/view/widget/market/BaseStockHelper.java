/*
 * Shows a stock's price, change and change percent in up to three text views, and any of the views
 * may be null. All three share one colour picked from the change value. Each view is reset to a
 * base text size before it is auto-fitted.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.widget.TextView;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.UIUtils;

public class BaseStockHelper {

    private Context mContext;
    private TextView mPriceView;
    private TextView mStkChangeView;
    private TextView mStkChangePctView;

    public BaseStockHelper(Context context,TextView priceView,TextView stkChangeView,TextView stkChangePctView){
        this.mContext = context;
        this.mPriceView = priceView;
        this.mStkChangeView = stkChangeView;
        this.mStkChangePctView = stkChangePctView;
    }

    public void updateView(BaseStock t) {
        double price = t.price;
        double stkChange = t.getChange();
        double stkChangePct = t.getChangePct();
        int color = BUtils.getColor(mContext, stkChange);

        // The fallback of 2 decimals when dec is 0 applies only to the change text; price and
        // percent still use t.dec.
        int dec = t.dec == 0 ? 2 : t.dec;

        if (mPriceView != null) {
            // The size is reset on every update, so auto-fitting always starts from 24 and not
            // from a size shrunk for an earlier value.
            mPriceView.setTextSize(24);
            mPriceView.setText(QuoteUtils.getPrice(price,t.dec));
            mPriceView.setTextColor(color);
            UIUtils.autoFitTextSize(mPriceView);
        }

        if (mStkChangeView != null) {
            mStkChangeView.setTextSize(12);
            // A NaN change shows "--" and is not formatted.
            mStkChangeView.setText(Double.isNaN(stkChange)?"--":QuoteUtils.getWithSign(stkChange,dec));
            mStkChangeView.setTextColor(color);
            UIUtils.autoFitTextSize(mStkChangeView);
        }

        if (mStkChangePctView != null) {
            mStkChangePctView.setTextSize(12);
            mStkChangePctView.setText(QuoteUtils.getPercentWithSign(stkChangePct,t.dec));
            mStkChangePctView.setTextColor(color);
            UIUtils.autoFitTextSize(mStkChangePctView);
        }
    }
}
