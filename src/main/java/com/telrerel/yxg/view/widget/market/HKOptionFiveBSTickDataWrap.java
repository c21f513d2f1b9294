/*
 * Reuses the five-level panel but fixes each bid and ask row at 25dp instead of filling the
 * switcher, and sizes tick rows to the total height of those rows.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.UIUtils;

public class HKOptionFiveBSTickDataWrap extends HSFiveBSTickDataWrap {

    HKOptionFiveBSTickDataWrap(Context context, ViewGroup parentView, BaseStock stock) {
        super(context, parentView, stock);
    }

    @Override
    protected void handleItemHeight() {
        int height = UIUtils.dp2px(mContext, 25);
        setFixHeight(getBuyPrices(), height);
        setFixHeight(getSellPrices(), height);

        // 25dp per row × 5 levels × 2 sides gives 250dp.
        int totalHeight = height * 5 * 2;
        mAdapter.setItemHeight(totalHeight);
    }

    private void setFixHeight(TextView[] array, int height) {
        for (TextView textView : array) {
            ViewGroup parent = (ViewGroup) textView.getParent();
            // Rows without a parent or layout params are skipped, and a height of 0 leaves every
            // row unchanged.
            if (parent == null
                    || parent.getLayoutParams() == null
                    || height == 0) {
                continue;
            }
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
            lp.height = height;
            // Weight 0 stops LinearLayout from sharing leftover space, so the fixed height holds.
            lp.weight = 0;

            parent.setLayoutParams(lp);
        }
    }
}
