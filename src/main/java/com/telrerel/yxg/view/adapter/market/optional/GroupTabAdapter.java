/*
 * Supplies the tab strip of a magicindicator CommonNavigator with one title per group bean and a
 * fixed-width underline indicator, linked to a ViewPager. setGroups replaces the held list and
 * notifies the navigator, which then reads getCount and asks getTitleView for each position.
 * Tapping a title moves the pager held since construction to that title's position.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.indicator.BoldPagerTitleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class GroupTabAdapter extends CommonNavigatorAdapter {

    private ViewPager viewPager;
    /**
     * Owned list, set up here and never reassigned. It starts empty, so getCount returns 0 until
     * setGroups is called.
     */
    private List<MyGroupsBean> groups = new ArrayList<>();

    /**
     * Copies the elements rather than keeping the caller's list, so later changes to that list do
     * not show until the next call. notifyDataSetChanged makes the navigator rebuild its titles
     * from the new count.
     */
    public void setGroups(List<MyGroupsBean> list){
        groups.clear();
        groups.addAll(list);
        notifyDataSetChanged();
    }

    public GroupTabAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        final BoldPagerTitleView titleView = new BoldPagerTitleView(context);
        titleView.setNormalColor(context.getResources().getColor(R.color.color_assist_text));
        titleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
        titleView.setSelectedSize(16);
        titleView.setNormalSize(14);
        // Text is set only when both the bean and its name are non-empty by StringUtils. Otherwise
        // the view's text is left unset.
        if( !StringUtils.isEmpty(groups.get(position)) && !StringUtils.isEmpty(groups.get(position).getGroupName())){
            titleView.setText(groups.get(position).getGroupName());
        }
        //点击事件
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the title is built, so each title selects the page it
                // was created for.
                viewPager.setCurrentItem(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 16dp width whatever the title's width, with a
        // 3dp height.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineWidth(UIUtil.dip2px(context,16));
        indicator.setLineHeight(DensityUtils.dp2px(3.0F));
        return indicator;
    }

}
