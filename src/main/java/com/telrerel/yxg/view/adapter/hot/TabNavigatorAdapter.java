/*
 * Supplies tab title views and an underline indicator to a MagicIndicator CommonNavigator that
 * drives a ViewPager. Adapters are made only through TabNavigatorBuilder, obtained from
 * newBuilder, which holds default colors, text size, typeface and line sizes and passes them to
 * the private constructor in build. Each title view is created on request and moves the ViewPager
 * to its index when tapped; setTitles replaces the titles and notifies the navigator.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.prod.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class TabNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Never null; setTitles only clears and refills it, so getCount is 0 until titles are
     * supplied.
     */
    private List<String> titles = new ArrayList<>();
    private ViewPager viewPager;

    /************Title************/
    private int normalColor;
    private int selectedColor;
    private int textSize;
    private int typefaceStyle;

    /************Indicator************/
    private int indicatorColor;
    private int lineWidth;
    private int lineHeight;
    private int indicatorMode;


    /**
     * Private, so every instance is built through TabNavigatorBuilder.build.
     */
    private TabNavigatorAdapter(ViewPager viewPager,
                                int normalColor,
                                int selectedColor,
                                int textSize,
                                int typefaceStyle,
                                int indicatorColor,
                                int lineWidth,
                                int lineHeight,
                                int indicatorMode) {
        this.viewPager = viewPager;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.textSize = textSize;
        this.typefaceStyle = typefaceStyle;
        this.indicatorColor = indicatorColor;
        this.lineWidth = lineWidth;
        this.lineHeight = lineHeight;
        this.indicatorMode = indicatorMode;
    }

    /**
     * Copies the elements into the adapter's own list, then notifies registered observers so the
     * navigator can redraw for the new count.
     */
    public void setTitles(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * Starts a builder whose title taps will switch this ViewPager.
     */
    public static TabNavigatorBuilder newBuilder(ViewPager viewPager) {
        return new TabNavigatorBuilder(viewPager);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // A fresh view per index, colored with normalColor and selectedColor; index must be below
        // getCount.
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(typefaceStyle));
        simplePagerTitleView.setNormalColor(normalColor);
        simplePagerTitleView.setSelectedColor(selectedColor);
        simplePagerTitleView.setText(titles.get(index));
        // textSize is taken as sp, so the default of 15 scales with the user's font setting.
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // The captured index is the target page, so the tab order must match the ViewPager's page
        // order.
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
                com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(indicatorMode);
        linePagerIndicator.setColors(indicatorColor);
        // Width and height are stored in dp and converted to pixels for this context; the defaults
        // give a 16 by 2 dp line. In MODE_EXACTLY the line keeps that fixed width.
        linePagerIndicator.setLineWidth(UIUtil.dip2px(context, lineWidth));
        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, lineHeight));
        return linePagerIndicator;

    }

    /**
     * Besides the ViewPager, titles are the only value the builder lets callers set, so built
     * adapters use these style defaults.
     */
    public static class TabNavigatorBuilder {

        private ViewPager viewPager;
        /************Title************/
        private int normalColor = Color.parseColor("#999999");
        /**
         * The theme color is resolved from the application context when the builder is created, so
         * AppContextHolder must already hold a context when newBuilder is called.
         */
        private int selectedColor = AppContextHolder.getContext().getResources().getColor(R.color.color_main_theme);
        private int textSize = 15;
        private int typefaceStyle = Typeface.BOLD;
        //指示器默认颜色
        private int indicatorColor = AppContextHolder.getContext().getResources().getColor(R.color.color_main_theme);
        private int lineWidth = 16;
        private int lineHeight = 2;
        private int indicatorMode = LinePagerIndicator.MODE_EXACTLY;
        private List<String> titles = new ArrayList<>();

        public TabNavigatorBuilder(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        public TabNavigatorAdapter build() {
            TabNavigatorAdapter tabNavigatorAdapter = new TabNavigatorAdapter(viewPager, normalColor, selectedColor, textSize,
                    typefaceStyle, indicatorColor, lineWidth, lineHeight, indicatorMode);
            // An empty title list is skipped, leaving the adapter's count at 0 until setTitles is
            // called on the adapter itself.
            if (titles != null && titles.size() > 0) {
                tabNavigatorAdapter.setTitles(titles);
            }
            return tabNavigatorAdapter;
        }

        /**
         * Copies the elements, so later changes to the caller's list do not reach the builder. A
         * null argument throws from addAll.
         */
        public TabNavigatorBuilder setTitles(List<String> titles) {
            this.titles.clear();
            this.titles.addAll(titles);
            return this;
        }
    }

}
