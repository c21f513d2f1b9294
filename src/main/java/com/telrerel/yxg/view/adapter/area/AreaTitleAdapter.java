/*
 * Builds the tab strip above the area ViewPager with the MagicIndicator navigator: one title per
 * AreaSelectBean showing its area name, plus a line indicator under the current tab. Each title
 * restyles itself when the navigator reports a selection change. Tapping a title moves the shared
 * ViewPager to that index, and the resulting page change drives the selection.
 */
package com.telrerel.yxg.view.adapter.area;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.module.bean.AreaSelectBean;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class AreaTitleAdapter extends CommonNavigatorAdapter {
    private List<AreaSelectBean> areas;
    private ViewPager viewPager;

    public AreaTitleAdapter(List<AreaSelectBean> areas, ViewPager viewPager) {
        super();
        this.areas = areas;
        this.viewPager = viewPager;
    }

    /**
     * Swaps in the caller's list and asks the navigator to rebuild its titles; getCount treats a
     * null list as zero titles.
     */
    public void setAreas(List<AreaSelectBean> areas) {
        this.areas = areas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areas == null ? 0 : areas.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.area_indicator_layout);
        // titleText and paint are final so the listener below can restyle this title later.
        final TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
        titleText.setText(areas.get(index).getAreaName());
        final TextPaint paint = titleText.getPaint();
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
                paint.setFakeBoldText(true);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // Restores the plain title color and regular weight when another tab is chosen.
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
                paint.setFakeBoldText(false);

            }

            // Left empty, so colors switch only at onSelected and onDeselected, not gradually
            // during a swipe.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });


        // Uses the outer index captured when the title was created, not the parameter of the same
        // name in the change listener above.
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a ViewPager, a tap changes nothing but is still tracked.
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {

        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY keeps the line at the fixed width set below, 20 dp converted to pixels for
        // the screen density, rather than the width of the title.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        return indicator;
    }

}
