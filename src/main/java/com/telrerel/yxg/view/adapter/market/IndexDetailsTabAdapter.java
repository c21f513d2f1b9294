/*
 * Builds the tabs for an index details screen, where tab switching goes through the owning
 * fragment and a FragmentContainerHelper rather than a ViewPager. The tab at index 5 is special.
 * It gets a custom title view whose tap opens the fragment's minute dialog instead of switching
 * pages, and explicit change callbacks drive its color. Every other index uses a color-transition
 * title. Tapping it updates the helper and then asks the fragment to show that page. The indicator
 * is a 2dp theme-colored line.
 */
package com.telrerel.yxg.view.adapter.market;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.view.fragment.market.quotation.StockIndexDetailsFragment;
import com.telrerel.yxg.view.widget.market.SelectMinutePagerTitleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class IndexDetailsTabAdapter extends CommonNavigatorAdapter {

    private String[] titles;
    private StockIndexDetailsFragment fragment;
    private FragmentContainerHelper helper;

    public IndexDetailsTabAdapter(String[] titles, StockIndexDetailsFragment fragment, FragmentContainerHelper helper) {
        this.titles = titles;
        this.fragment = fragment;
        this.helper = helper;
    }

    @Override
    public int getCount() {
        // The tab count follows the array length; with fewer than six titles the index-5 branch is
        // never reached.
        return titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        // Index 5 is the sixth tab; with seven titles, position 5 gets the minute view and
        // position 6 gets a normal color-transition title.
        if (index == 5) {
            final SelectMinutePagerTitleView minutePagerTitleView = new SelectMinutePagerTitleView(context);
            minutePagerTitleView.setContentView(R.layout.simple_pager_title_layout);
            // The title string is set both on the inflated TextView, which the listeners recolor,
            // and on the custom view itself.
            final TextView textView = minutePagerTitleView.findViewById(R.id.tv);
            textView.setText(titles[index]);

            minutePagerTitleView.setText(titles[index]);
            minutePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int index, int totalCount) {
                    textView.setTextColor(context.getResources().getColor(R.color.color_main_theme));
                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    textView.setTextColor(context.getResources().getColor(R.color.color_title_text));

                }

                // onLeave and onEnter swap the color outright at any percent instead of blending,
                // so during a swipe the color flips as soon as the tab starts leaving or entering.
                @Override
                public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    textView.setTextColor(context.getResources().getColor(R.color.color_title_text));
                }

                @Override
                public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    textView.setTextColor(context.getResources().getColor(R.color.color_main_theme));

                }
            });
            minutePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.getInstance().setIgnoreViewClick(v);
                    if (index == 5) {
                        fragment.showSelectMinuteKDialog(true);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            return minutePagerTitleView;
        }
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_title_text));
        colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
        colorTransitionPagerTitleView.setText(titles[index]);
        // TextView.setTextSize with a bare float is in sp, so this is 14sp.
        colorTransitionPagerTitleView.setTextSize(14);
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.getInstance().setIgnoreViewClick(v);
                // The helper and the fragment get the same index, which keeps the highlighted tab
                // and the shown page in step; the helper is updated first.
                helper.handlePageSelected(index);
                fragment.switchPages(index);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // In wrap-content mode the line's width follows the title text, so only its 2dp height is
        // fixed here.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineHeight(DensityUtils.dp2px(2));
        return indicator;
    }
}
