/*
 * Builds the tab list for HshkTabsBase from the given layout. Two tabs are always used, and two
 * more are added only when MarketTouchState.isSupported(); otherwise those two views are removed
 * from layout with GONE. List order is tab order, so the list has either 2 or 4 entries.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;

import com.telrerel.yxg.chart.MarketTouchState;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HshkTabTitles extends HshkTabsBase {

    public HshkTabTitles(View outerView, int initPos) {
        super(outerView, initPos);
    }

    @Override
    protected List<UnderlineTextView> createTabs(View v) {
        List<UnderlineTextView> views = new ArrayList<>(4);
        views.add((UnderlineTextView) v.findViewById(R.id.hshk_hk_sh_id));
        views.add((UnderlineTextView) v.findViewById(R.id.hshk_hk_sz_id));
        // 条件满足时显示另外两个标签，否则隐藏
        if (MarketTouchState.isSupported()) {
            views.add((UnderlineTextView) v.findViewById(R.id.hshk_sh_hk_id));
            views.add((UnderlineTextView) v.findViewById(R.id.hshk_sz_hk_id));
        } else {
            v.findViewById(R.id.hshk_sh_hk_id).setVisibility(View.GONE);
            v.findViewById(R.id.hshk_sz_hk_id).setVisibility(View.GONE);
        }

        // Auto-fit is applied only to the first two tabs, which exist in both cases.
        UIUtils.autoFitTextSize(views.get(0));
        UIUtils.autoFitTextSize(views.get(1));
        return views;
    }
}
