/*
 * Supplies tab titles and an underline indicator to a MagicIndicator CommonNavigator, one tab per
 * entry in titles. A tab tap tells FragmentContainerHelper which index is selected, so the
 * indicator moves. It then calls switchPages on SelectCourseVideoActivity to change the content.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.view.View;

import com.telrerel.lib_common.util.android.SizeUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.activities.topiccircle.SelectCourseVideoActivity;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SelectIndicatorAdapter extends CommonNavigatorAdapter {
    private String[] titles;
    private SelectCourseVideoActivity activity;
    private FragmentContainerHelper mFragmentContainerHelper;
    public SelectIndicatorAdapter(String[] titles, SelectCourseVideoActivity activity, FragmentContainerHelper mFragmentContainerHelper) {
        this.titles = titles;
        this.activity = activity;
        this.mFragmentContainerHelper = mFragmentContainerHelper;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int i) {

        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_assist_text));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
        simplePagerTitleView.setText(titles[i]);
        simplePagerTitleView.setTextSize(16f);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper is updated before the activity switches pages, so the tab highlight
                // and the page change refer to the same index.
                mFragmentContainerHelper.handlePageSelected(i);
                activity.switchPages(i);
            }
        });
        return simplePagerTitleView;

    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT makes the 2dp line as wide as the tab text rather than the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineHeight(SizeUtils.dp2px(2f));
        return indicator;
    }
}
