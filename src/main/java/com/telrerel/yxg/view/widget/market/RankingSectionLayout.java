/*
 * Fills the content area of the inherited section panel with one clickable row per ranking stock.
 * Each row shows the name above the code, then the price and the percent change, with both numbers
 * coloured by the stock's change. setRankingStocks rebuilds every row from the list it is given. A
 * click on a row reports that row's stock and list index through the inherited item-selected
 * listener.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.module.bean.RankingStock;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.TransferUtils;

import java.util.List;

/**
 * 排行榜版块：每行 名称/代码、现价、涨跌幅
 */
public class RankingSectionLayout extends SectionLayout<RankingStock> {

    public RankingSectionLayout(Context context) {
        super(context);
    }

    public RankingSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRankingStocks(final List<RankingStock> stocks) {
        // Old rows are removed before the null check, so passing null leaves the section empty
        // instead of showing the previous rows.
        contentView.removeAllViews();
        if (stocks == null) {
            return;
        }
        Context context = getContext();
        for (int i = 0; i < stocks.size(); i++) {
            final RankingStock stock = stocks.get(i);
            // The stock and index are copied into finals so each click handler keeps its own row's
            // values, for example 0 for the first row.
            final int position = i;
            View row = createRow(context, stock);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after the rows
                    // are built still gets clicks, and a null listener makes the click a no-op.
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(v, stock, position);
                    }
                }
            });
            // Every row gets a fixed 50dp height and full width, so the section's height grows
            // linearly with the list size.
            addContentView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(50)));
        }
    }

    private View createRow(Context context, RankingStock stock) {
        int pad = BUtils.dp2px(15);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, 0, pad, 0);
        // The row's tag holds its stock, so code that only has the row view can still reach its
        // data.
        row.setTag(stock);

        LinearLayout nameBox = new LinearLayout(context);
        nameBox.setOrientation(VERTICAL);
        TextView name = new TextView(context);
        name.setTextSize(15);
        name.setTextColor(Color.parseColor("#222222"));
        name.setText(TransferUtils.transferName(context, stock));
        TextView code = new TextView(context);
        code.setTextSize(11);
        code.setTextColor(Color.parseColor("#999999"));
        code.setText(stock.code);
        nameBox.addView(name);
        nameBox.addView(code);
        // The zero width with weight 1 on each of the three columns splits the row into equal
        // thirds after padding.
        row.addView(nameBox, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        // The same decimal count formats both the price and the percent, so the two columns round
        // alike.
        int dec = stock.getDec();
        // One colour is computed from the change and reused for the price and the percent, so both
        // columns always share a colour.
        int color = BUtils.getColor(context, stock.getChange(context));
        TextView price = new TextView(context);
        price.setTextSize(15);
        price.setGravity(Gravity.END);
        price.setTextColor(color);
        price.setText(QuoteUtils.getPrice(stock.price, dec));
        row.addView(price, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView pct = new TextView(context);
        pct.setTextSize(15);
        pct.setGravity(Gravity.END);
        pct.setTextColor(color);
        pct.setText(QuoteUtils.getPercentWithSign(stock.getChangePct(context), dec));
        row.addView(pct, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }
}
