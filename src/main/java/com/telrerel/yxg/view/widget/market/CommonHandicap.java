/*
 * Binds a quote header's views from one root view: inflate looks up six title views and six value
 * views and hands the price, change and change-percent views to a BaseStockHelper. getTitleViews
 * and getValueViews expose the two groups of six in matching order as overrides of the Handicap
 * methods. updateView forwards each BaseStock only to the helper, so that call changes just those
 * three views.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.IUpdateView;
import com.telrerel.yxg.module.bean.BaseStock;

/**
 * 顶部的盘口情况控件信息<br/>
 */
public class CommonHandicap extends Handicap implements IUpdateView<BaseStock> {
    /** 价格及涨跌的显示辅助对象 **/
    private BaseStockHelper mStockHelper;
    /**
     * Index i of the title fields pairs with index i of the value fields, matching the array order
     * in the two getters.
     */
    private TextView itemTitleView1;
    private TextView itemTitleView2;
    private TextView itemTitleView3;
    private TextView itemTitleView4;
    private TextView itemTitleView5;
    private TextView itemTitleView6;
    private TextView itemValueView1;
    private TextView itemValueView2;
    private TextView itemValueView3;
    private TextView itemValueView4;
    private TextView itemValueView5;
    private TextView itemValueView6;

    public CommonHandicap(Context context, View rootView) {
        // All view fields stay null until inflate has run, so they hold views only after this
        // constructor returns.
        inflate(context, rootView);
    }

    /**
     * 初始化view对象<br/>
     **/
    private void inflate(Context context, View rootView) {
        itemTitleView1 = rootView.findViewById(R.id.high_title_id);
        itemTitleView2 = rootView.findViewById(R.id.low_title_id);
        itemTitleView3 = rootView.findViewById(R.id.open_title_id);
        itemTitleView4 = rootView.findViewById(R.id.transfer_title_id);
        itemTitleView5 = rootView.findViewById(R.id.volume_title_id);
        itemTitleView6 = rootView.findViewById(R.id.amount_title_id);
        itemValueView1 = rootView.findViewById(R.id.high_id);
        itemValueView2 = rootView.findViewById(R.id.low_id);
        itemValueView3 = rootView.findViewById(R.id.open_id);
        itemValueView4 = rootView.findViewById(R.id.transfer_id);
        itemValueView5 = rootView.findViewById(R.id.volume_id);
        itemValueView6 = rootView.findViewById(R.id.amount_id);
        // The helper receives the three views cast from findViewById; it, not this class, writes
        // the price and change text.
        mStockHelper = new BaseStockHelper(context,
            (TextView) rootView.findViewById(R.id.price_id),
            (TextView) rootView.findViewById(R.id.stock_change_id),
            (TextView) rootView.findViewById(R.id.stock_change_pct_id));
    }

    @Override
    public TextView[] getTitleViews() {
        // Builds a new array on each call, ordered by the ids high, low, open, transfer, volume,
        // amount; an entry is null if rootView lacked that id.
        return new TextView[]{
            itemTitleView1,
            itemTitleView2,
            itemTitleView3,
            itemTitleView4,
            itemTitleView5,
            itemTitleView6
        };
    }

    @Override
    public TextView[] getValueViews() {
        return new TextView[]{
            itemValueView1,
            itemValueView2,
            itemValueView3,
            itemValueView4,
            itemValueView5,
            itemValueView6
        };
    }

    @Override
    public void updateView(BaseStock data) {
        // Leaves the six item views untouched; only the helper's three views change.
        mStockHelper.updateView(data);
    }
}
