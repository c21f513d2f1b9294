/*
 * Inflates one row of four title and value pairs and hands them to Handicap in slot order 1 to 4.
 * The row view is exposed through getView, and its tag points back to this object. The no-arg
 * constructor inflates nothing and leaves every view null, which is the path the landscape
 * subclass takes.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.R;

public class HandicapLine extends Handicap {
    private TextView itemTitleView1;
    private TextView itemTitleView2;
    private TextView itemTitleView3;
    private TextView itemTitleView4;
    private TextView itemValueView1;
    private TextView itemValueView2;
    private TextView itemValueView3;
    private TextView itemValueView4;
    private View rootView;

    public HandicapLine(Context context) {
        inflate(context);
    }

    /**
     * Leaves all views null; HandicapLineLandscape's constructor runs this one implicitly, so the
     * four-slot layout is never inflated for it.
     */
    public HandicapLine() {
    }

    private void inflate(Context context) {
        // With a null parent, the layout root's own layout params are not applied until the caller
        // adds getView() to a container.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.fragment_market_stock_detail_handicap_line, null);
        this.itemTitleView1 = (TextView) this.rootView.findViewById(R.id.item1_title_id);
        this.itemTitleView2 = (TextView) this.rootView.findViewById(R.id.item2_title_id);
        this.itemTitleView3 = (TextView) this.rootView.findViewById(R.id.item3_title_id);
        this.itemTitleView4 = (TextView) this.rootView.findViewById(R.id.item4_title_id);
        this.itemValueView1 = (TextView) this.rootView.findViewById(R.id.item1_value_id);
        this.itemValueView2 = (TextView) this.rootView.findViewById(R.id.item2_value_id);
        this.itemValueView3 = (TextView) this.rootView.findViewById(R.id.item3_value_id);
        this.itemValueView4 = (TextView) this.rootView.findViewById(R.id.item4_value_id);
        // The tag lets code that holds only the row view get back to this object.
        this.rootView.setTag(this);
    }

    public View getView() {
        return this.rootView;
    }

    @Override
    public TextView[] getTitleViews() {
        // A new array is built on each call; the field order here sets the slot order used by
        // setTitles and setValues.
        return new TextView[]{this.itemTitleView1, this.itemTitleView2, this.itemTitleView3, this.itemTitleView4};
    }

    @Override
    public TextView[] getValueViews() {
        return new TextView[]{this.itemValueView1, this.itemValueView2, this.itemValueView3, this.itemValueView4};
    }
}
