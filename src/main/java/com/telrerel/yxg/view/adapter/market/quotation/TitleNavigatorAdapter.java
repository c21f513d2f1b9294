/*
 * MagicIndicator navigator adapter that turns an array of titles into tab views with an underline
 * indicator and reports taps to a single Consumer. Position 5 gets a custom title view built from
 * a layout, and its inner text view is recolored on selection events. Every other position uses a
 * color-transition title. Taps only pass the position to the consumer, so moving the selection is
 * left to the code that handles it.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.market.SelectMinutePagerTitleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import com.telrerel.lib_common.util.android.DensityUtils;

/**
 * 指数点击的顶部的指标图
 */
public class TitleNavigatorAdapter extends CommonNavigatorAdapter {
    private String[] titles;
    /**
     * Optional. When it is null, taps are only tracked.
     */
    private Consumer<Integer> listener;

    public void setListener(Consumer<Integer> listener) {
        this.listener = listener;
    }

    public TitleNavigatorAdapter(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The titles array sets the tab count. With fewer than six titles, the custom view for
        // position 5 is never built.
        return titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Position 5 uses SelectMinutePagerTitleView with its own layout, at the same 14sp size as
        // the other tabs.
        if (index == 5) {
            final SelectMinutePagerTitleView titleView = new SelectMinutePagerTitleView(context);
            titleView.setContentView(R.layout.simple_pager_title_layout);
            final TextView title = titleView.findViewById(R.id.tv);
            title.setText(titles[index]);
            title.setTextSize(14);
            titleView.setText(titles[index]);
            // Colors switch at once rather than blending. Entering or selecting gives the theme
            // color, and leaving or deselecting gives the title color, which are the two end
            // colors of the other tabs' transition.
            titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int index, int totalCount) {
                    title.setTextColor(context.getResources().getColor(R.color.color_main_theme));
                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    title.setTextColor(context.getResources().getColor(R.color.color_title_text));
                }

                @Override
                public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    title.setTextColor(context.getResources().getColor(R.color.color_title_text));
                }

                @Override
                public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    title.setTextColor(context.getResources().getColor(R.color.color_main_theme));
                }
            });
            titleView.setOnClickListener(view -> {
                if (listener != null) {
                    // Always 5, the only position this branch builds.
                    listener.accept(5);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            return titleView;
        } else {
            SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            titleView.setNormalColor(context.getResources().getColor(R.color.color_title_text));
            titleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
            titleView.setText(titles[index]);
            titleView.setTextSize(14);
            // Each of these tabs reports its own position.
            titleView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.accept(index);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            return titleView;
        }

    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The line is as wide as each title's content and 2dp tall, converted to pixels.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineHeight(DensityUtils.dp2px(2.0F));
        return indicator;
    }
}
