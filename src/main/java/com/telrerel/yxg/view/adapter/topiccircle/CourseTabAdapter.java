/*
 * Supplies a MagicIndicator CommonNavigator with one colour-fading title per entry of the titles
 * array and a single underline indicator. A tap on a title first moves the indicator through the
 * shared FragmentContainerHelper, then asks the owning SelectCourseVideoActivity to show the page
 * with the same index. The order of titles must therefore match the order of the activity's pages.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.view.View;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.topiccircle.SelectCourseVideoActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CourseTabAdapter extends CommonNavigatorAdapter {
    /**
     * Held by reference. Its length is the tab count, so it must be non-null before the navigator
     * asks for titles.
     */
    private String[] titles;
    private FragmentContainerHelper helper;
    private SelectCourseVideoActivity activity;

    public CourseTabAdapter(String[] titles, SelectCourseVideoActivity activity, FragmentContainerHelper helper) {
        this.titles = titles;
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public int getCount() {
        // One tab per title. For example, an array of three titles gives tabs 0, 1 and 2, and the
        // indicator and the activity are driven by these same indexes.
        return titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // ColorTransitionPagerTitleView fades between the normal and selected colours as the
        // selection moves, so both colours set below are needed.
        SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setNormalColor(context.getResources().getColor(R.color.color_assist_text));
        titleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
        titleView.setText(titles[index]);
        // SimplePagerTitleView is a TextView, so this plain 16 is read as sp.
        titleView.setTextSize(16);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper is updated before the activity switches pages. The index is the final
                // parameter captured by this listener, so each title always selects its own tab.
                helper.handlePageSelected(index);
                activity.switchPages(index);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // The line is as wide as the title text.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        linePagerIndicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        // The line is 2dp thick, converted to pixels for the current screen density.
        linePagerIndicator.setLineHeight(DensityUtils.dp2px(2.0F));
        return linePagerIndicator;
    }
}
