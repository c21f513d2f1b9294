/*
 * Supplies the tab titles and the indicator for a magicindicator CommonNavigator that switches a
 * ViewPager between topic circle pages. getCount and getTitleView read the titles list handed to
 * the constructor. Each title view restyles itself from its selection listener, and a click moves
 * the pager to that tab. The selected tab is shown only by text color and background, because the
 * indicator line is sized to zero.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.view.widget.indicator.GradientLinePagerIndicator;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TopicCircleIndicatorAdapter extends CommonNavigatorAdapter {

    private List<String> titles = new ArrayList<>();  //标题列表
    private ViewPager viewPager;

    private static int selectedIndex;

    /**
     * Keeps the caller's list rather than a copy, so getCount and getTitleView read whatever the
     * list holds when they run.
     */
    public TopicCircleIndicatorAdapter(ViewPager viewPager, List<String> titles) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    //设置标题
    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.topic_circle_indicator_layout);
        TextView title_text = commonPagerTitleView.findViewById(R.id.title_text);
        title_text.setText(titles.get(position));

        // Position 0 gets the selected styling when it is created, so it matches the pager's first
        // page before any onSelected callback arrives.
        if (position == 0) {
            title_text.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
            title_text.setBackgroundResource(R.drawable.topic_circle_selected);
        }

        // onSelected and onDeselected switch between the theme color with the selected background
        // and the grey color with the unselected background. The swipe progress callbacks are
        // empty, so the style changes in one step instead of blending.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                title_text.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
                title_text.setBackgroundResource(R.drawable.topic_circle_selected);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                title_text.setTextColor(ContextCompat.getColor(context, R.color.color_4B5569));
                title_text.setBackgroundResource(R.drawable.topic_circle_unselected);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // viewPager may be null; the click then only reaches the tracking calls below.
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                ViewClickTracker.getInstance().setIgnoreViewClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return commonPagerTitleView;
    }

    //设置指示器
    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Line width and height are both zero dp, so this indicator draws nothing visible; it is
        // returned only to satisfy getIndicator.
        GradientLinePagerIndicator indicator = new GradientLinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineWidth(DensityUtils.dp2px(0.0F));
        indicator.setLineHeight(DensityUtils.dp2px(0.0F));
        return indicator;
    }


}
