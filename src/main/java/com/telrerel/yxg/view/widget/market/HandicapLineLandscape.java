/*
 * Three-slot variant of the row, inflated from a landscape layout. Its own fields, together with
 * the overridden getView, getTitleViews and getValueViews, replace the parent's, so every Handicap
 * setter works on these three slots. The implicit call to HandicapLine's no-arg constructor leaves
 * the parent's four-slot views null.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.R;

public class HandicapLineLandscape extends HandicapLine {
    private TextView itemTitleView1;
    private TextView itemTitleView2;
    private TextView itemTitleView3;
    private TextView itemValueView1;
    private TextView itemValueView2;
    private TextView itemValueView3;
    private View rootView;

    public HandicapLineLandscape(Context context) {
        inflate(context);
    }

    /**
     * Private, so it does not override HandicapLine's inflate; each constructor runs only its own
     * copy.
     */
    private void inflate(Context context) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.fragment_market_stock_detail_handicap_line_landscape, null);
        this.itemTitleView1 = (TextView) this.rootView.findViewById(R.id.item1_title_id);
        this.itemTitleView2 = (TextView) this.rootView.findViewById(R.id.item2_title_id);
        this.itemTitleView3 = (TextView) this.rootView.findViewById(R.id.item3_title_id);
        this.itemValueView1 = (TextView) this.rootView.findViewById(R.id.item1_value_id);
        this.itemValueView2 = (TextView) this.rootView.findViewById(R.id.item2_value_id);
        this.itemValueView3 = (TextView) this.rootView.findViewById(R.id.item3_value_id);
        // The tag points to this landscape instance, not to a four-slot row.
        this.rootView.setTag(this);
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public TextView[] getTitleViews() {
        return new TextView[]{this.itemTitleView1, this.itemTitleView2, this.itemTitleView3};
    }

    @Override
    public TextView[] getValueViews() {
        return new TextView[]{this.itemValueView1, this.itemValueView2, this.itemValueView3};
    }
}
