/*
 * Navigator adapter for the tab row of MinuteKFragment. It builds a color-transition title for
 * each string and a line indicator under the selected tab. A tap sends its index to the
 * FragmentContainerHelper, which updates the indicator, and then to the fragment's switchPages.
 * The index of each title must therefore match the fragment's page order.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.fragment.market.quotation.MinuteKFragment;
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
public class MinuteKTitleAdapter extends CommonNavigatorAdapter {
    /**
     * The tab count and the label at each position both come from this array.
     */
    private String[] titles;
    private MinuteKFragment fragment;
    private FragmentContainerHelper helper;

    public MinuteKTitleAdapter(String[] titles, MinuteKFragment fragment, FragmentContainerHelper helper) {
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
        // A new title view is created for each position. Its color moves between the title color
        // and the theme color with selection, and size 12 is in sp.
        SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setNormalColor(context.getResources().getColor(R.color.color_title_text));
        titleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
        titleView.setText(titles[index]);
        titleView.setTextSize(12);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The helper is told first and the fragment second. Each receives the tapped index
                // unchanged.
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
        // MODE_WRAP_CONTENT makes the line as wide as the title text. Its height is 2dp converted
        // to pixels.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineHeight(DensityUtils.dp2px(2.0F));
        return indicator;
    }
}
