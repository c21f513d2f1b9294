/*
 * Tab title for capital-page statistic periods that leaves the change between normal and selected
 * color to ColorTransitionPagerTitleView and adds only a typeface switch: bold on onSelected,
 * regular on onDeselected.
 */
package com.telrerel.yxg.view.widget.capitalChart;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.telrerel.yxg.prod.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 资金页统计周期的页签：选中时主题色加粗，未选中为标题文字色
 */
public class StockCapitalPeriodTitleView extends ColorTransitionPagerTitleView {

    public StockCapitalPeriodTitleView(Context context) {
        super(context);
        setNormalColor(ContextCompat.getColor(context, R.color.color_title_text));
        setSelectedColor(ContextCompat.getColor(context, R.color.color_main_theme));
        // The one-argument TextView setTextSize is in sp, so this is 14sp.
        setTextSize(14);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
