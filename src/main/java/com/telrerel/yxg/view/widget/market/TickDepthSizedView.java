/*
 * Replaces measured-height sizing with fixed rows: each buy and sell price view's parent row is
 * set to 25dp, and the tick list gets the height of ten such rows. It runs through the post that
 * createView schedules.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.UIUtils;

/**
 * 盘口逐笔
 *
 */
public class TickDepthSizedView extends StockDepthTickView {

    TickDepthSizedView(AppCompatActivity activity, ViewGroup parent, BaseStock stock) {
        super(activity, parent, stock);
    }

    @Override
    protected void adjustHeight() {
        int height = UIUtils.dp2px(activity, 25);
        setRowHeights(getBuyPriceViews(), height);
        setRowHeights(getSellPriceViews(), height);
        // Covers five buy and five sell rows. For example, 25dp at density 2 is 50px, giving
        // 500px.
        this.tickAdapter.setViewHeight(height * 10);
    }

    private void setRowHeights(TextView[] textViews, int height) {
        for (TextView TextView : textViews) {
            ViewGroup parent = (ViewGroup) TextView.getParent();
            // Skips rows without a parent or params. The cast requires the parent to sit inside a
            // LinearLayout, and weight 0 keeps weight distribution from overriding the fixed
            // height.
            if (parent != null && parent.getLayoutParams() != null && height != 0) {
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) parent.getLayoutParams();
                param.height = height;
                param.weight = 0;
                parent.setLayoutParams(param);
            }
        }
    }
}
