/*
 * Supplies the tab titles and the underline indicator for a MagicIndicator CommonNavigator tied to
 * a ViewPager, with one tab per MyGroupsBean in columnsList. setData replaces the list and calls
 * notifyDataSetChanged, after which the navigator reads getCount and asks getTitleView for each
 * index. Tapping a title moves the pager to that title's index.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.android.SizeUtils;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.view.widget.indicator.BoldPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class OptionalStockIndicatorAdapter extends CommonNavigatorAdapter {
    /**
     * Starts empty and is only cleared and refilled by setData, so getCount does not meet null
     * here; passing null to setData throws at addAll after the list has already been cleared.
     */
    private List<MyGroupsBean> columnsList = new ArrayList<>();
    private ViewPager viewPager;

    public OptionalStockIndicatorAdapter(ViewPager viewPager)
    {
        this.viewPager = viewPager;
    }

    /***刷新数据***/
    public void setData(List<MyGroupsBean> list){
        // Clearing before addAll replaces the groups rather than appending to them, and the notify
        // call makes the navigator rebuild its titles.
        columnsList.clear();
        columnsList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return columnsList == null ? 0 : columnsList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        BoldPagerTitleView commonTitleView = new BoldPagerTitleView(context);
        commonTitleView.setNormalColor(context.getResources().getColor(R.color.color_assist_text));
        commonTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
        commonTitleView.setSelectedSize(16);
        commonTitleView.setNormalSize(14);
        // Text is set only when ObjectUtils.isEmpty reports neither the bean nor its group name as
        // empty; otherwise the title is left without text.
        if (!ObjectUtils.isEmpty(columnsList.get(index)) && !ObjectUtils.isEmpty(columnsList.get(index).getGroupName()))
            commonTitleView.setText(columnsList.get(index).getGroupName());
        commonTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index is captured separately for each title, so each listener switches to its
                // own page.
                viewPager.setCurrentItem(index);
            }
        });
        return commonTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY with a 16dp line width draws an underline of fixed length whatever the
        // title width, and it is 3dp high.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineWidth(UIUtil.dip2px(context, 16));
        indicator.setLineHeight(SizeUtils.dp2px(3));
        return indicator;
    }

}
