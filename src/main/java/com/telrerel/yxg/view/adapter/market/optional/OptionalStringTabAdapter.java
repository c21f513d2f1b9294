/*
 * Drives a magicindicator tab strip from a plain list of title strings tied to a ViewPager, with
 * the same title styling as the group tabs but a 20dp indicator line. The navigator reads getCount
 * and builds a title view per position with getTitleView. A tap on a title sets the pager to that
 * title's position.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.indicator.BoldPagerTitleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class OptionalStringTabAdapter extends CommonNavigatorAdapter {

    private ViewPager viewPager;
    /**
     * Kept by reference, not copied, so changes to the caller's list show only after the navigator
     * refreshes. It must be non-null, since getCount calls size on it directly.
     */
    private List<String> titles;

    public OptionalStringTabAdapter(ViewPager viewPager, List<String> titles) {
        this.viewPager = viewPager;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        final BoldPagerTitleView titleView = new BoldPagerTitleView(context);
        titleView.setNormalColor(context.getResources().getColor(R.color.color_assist_text));
        titleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
        titleView.setSelectedSize(16);
        titleView.setNormalSize(14);
        // Titles that StringUtils reports empty are skipped, leaving the view's text unset.
        if( !StringUtils.isEmpty(titles.get(position))){
            titleView.setText(titles.get(position));
        }
        //点击事件
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        // Fixed 20dp line in MODE_EXACTLY, wider than the 16dp line used for the group tabs.
        indicator.setLineWidth(UIUtil.dip2px(context,20));
        indicator.setLineHeight(DensityUtils.dp2px(3.0F));
        return indicator;
    }

}
