/*
 * Tab strip for market pages bound to a ViewPager. Each title is an anonymous
 * ColorTransitionPagerTitleView subclass. On top of the library's switch between the normal and
 * selected colors, it grows to 16sp bold when selected and returns to 14sp normal when deselected.
 * Tapping a title moves the pager to its index. The indicator is a fixed 20dp by 3dp theme-colored
 * line.
 */
package com.telrerel.yxg.view.adapter.market;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MarketTabAdapter extends CommonNavigatorAdapter {

    private ViewPager viewPager;
    private String[] titles;

    public MarketTabAdapter(ViewPager viewPager, String[] titles) {
        this.viewPager = viewPager;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context) {
            @Override
            public void onSelected(int index, int totalCount) {
                // Calling super keeps the library's color change; the size and typeface changes
                // are added after it, and onDeselected undoes both.
                super.onSelected(index, totalCount);
                this.setTextSize(16);
                this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                this.setTextSize(14);
                this.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        };
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_333333));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
        simplePagerTitleView.setText(titles[index]);
        // setPadding takes raw pixels, not dp, so the 30-pixel side spacing looks narrower on
        // denser screens.
        simplePagerTitleView.setPadding(30, 0, 30, 0);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager is used without a null check here, so the constructor must be given a
                // non-null one.
                viewPager.setCurrentItem(index);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineWidth(DensityUtils.dp2px(20));
        indicator.setLineHeight(DensityUtils.dp2px(3));
        return indicator;
    }
}
