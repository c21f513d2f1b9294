/*
 * Supplies a MagicIndicator navigator with one title tab per string in columnsList and a
 * fixed-width line indicator under the selected tab. Tapping a tab sets the ViewPager to that
 * tab's index. The list order must therefore match the pager's page order. Title colours and the
 * indicator colour come from app resources.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.android.SizeUtils;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.indicator.BoldPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 自选-分组管理-导航栏适配器
 */

public class OptionalManageIndicatorAdapter extends CommonNavigatorAdapter {

    private List<String> columnsList;
    private ViewPager viewPager;

    /**
     * The list is kept by reference and getCount reads its size on every call, so it must not be
     * null.
     */
    public OptionalManageIndicatorAdapter(ViewPager viewPager, List<String> columnsList) {
        this.viewPager = viewPager;
        this.columnsList = columnsList;
    }

    @Override
    public int getCount() {
        return columnsList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        BoldPagerTitleView titleView = new BoldPagerTitleView(context);
        titleView.setNormalColor(context.getResources().getColor(R.color.color_assist_text));
        titleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
        // Selected titles use size 16 and normal titles size 14, in whatever unit
        // BoldPagerTitleView applies.
        titleView.setSelectedSize(16);
        titleView.setNormalSize(14);
        // An empty title leaves the tab text unset.
        if (!ObjectUtils.isEmpty(columnsList.get(index))) {
            titleView.setText(columnsList.get(index));
        }
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index is final, so each tab's listener keeps its own page number.
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY makes the line use the width set below, 20dp converted to pixels, instead
        // of following the title width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setLineHeight(SizeUtils.dp2px(3));
        return indicator;
    }
}
