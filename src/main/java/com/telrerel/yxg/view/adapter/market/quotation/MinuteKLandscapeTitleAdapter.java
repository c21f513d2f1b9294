/*
 * Navigator adapter for the tab row of MinuteKLandscapeFragment, with one color-transition title
 * per string and an underline indicator. A tap first moves the shared FragmentContainerHelper to
 * the tapped position, then asks the fragment to switch to the page with that index. Titles and
 * fragment pages must therefore be in the same order.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.fragment.market.quotation.MinuteKLandscapeFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import com.telrerel.lib_common.util.android.DensityUtils;

/**
 * 指数点击的顶部的指标图
 */
public class MinuteKLandscapeTitleAdapter extends CommonNavigatorAdapter {
    /**
     * The array length is the tab count, and each entry is the text shown at that position.
     */
    private String[] titles;
    private MinuteKLandscapeFragment fragment;
    private FragmentContainerHelper helper;

    public MinuteKLandscapeTitleAdapter(String[] titles, MinuteKLandscapeFragment fragment, FragmentContainerHelper helper) {
        this.titles = titles;
        this.fragment = fragment;
        this.helper = helper;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The text blends from the title color to the theme color as a tab becomes selected. Size
        // 12 is in sp.
        SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setNormalColor(context.getResources().getColor(R.color.color_title_text));
        titleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
        titleView.setText(titles[index]);
        titleView.setTextSize(12);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The helper drives the indicator attached to it to this index. The fragment then
                // receives the same index, so both must use the same numbering.
                helper.handlePageSelected(index);
                fragment.switchPages(index);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The underline spans the title's content width, is 2dp tall converted to pixels, and uses
        // the theme color.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineHeight(DensityUtils.dp2px(2.0F));
        return indicator;
    }
}
