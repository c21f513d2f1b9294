/*
 * Builds the tab titles and the underline indicator for a MagicIndicator CommonNavigator hosted by
 * StockIndexActivity. Each title normally gets a color-transition tab. Clicking it updates the
 * FragmentContainerHelper's selected page and asks the activity to switch pages. The title at
 * index 5 is instead a SelectMinutePagerTitleView. Its click calls showSelectMinuteKDialog(true)
 * and touches neither the helper nor switchPages. The tab count is the titles array length, so the
 * special tab appears only when the array has at least six entries.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrerel.lib_common.util.android.SizeUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.widget.market.SelectMinutePagerTitleView;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class KLineIndicatorAdapter extends CommonNavigatorAdapter {
    /**
     * The array length sets the tab count, and each tab reads its label at its own position.
     */
    private String[] titles;
    private StockIndexActivity stockIndexActivity;
    private FragmentContainerHelper mFragmentContainerHelper;


    public KLineIndicatorAdapter(String[] titles, StockIndexActivity activity, FragmentContainerHelper helper) {
        this.titles = titles;
        this.stockIndexActivity = activity;
        this.mFragmentContainerHelper = helper;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        // Index 5 is fixed as the special tab. Every other position, including any beyond 5, gets
        // the standard tab below.
        if (position == 5) {
            SelectMinutePagerTitleView titleView = new SelectMinutePagerTitleView(context);
            titleView.setContentView(R.layout.simple_pager_title_layout);
            final TextView tv = titleView.findViewById(R.id.tv);
            tv.setText(titles[position]);
            // The label is set on the inflated TextView and also on the title view itself.
            titleView.setText(titles[position]);

            // Colors are swapped by hand on the inner TextView: like_red when selected or entered,
            // color_title_text when deselected or left. The percent and direction arguments are
            // not used, so the color changes at once with no fade.
            titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int index, int totalCount) {
                    tv.setTextColor(context.getResources().getColor(R.color.like_red));
                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    tv.setTextColor(context.getResources().getColor(R.color.color_title_text));
                }

                @Override
                public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    tv.setTextColor(context.getResources().getColor(R.color.color_title_text));
                }

                @Override
                public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    tv.setTextColor(context.getResources().getColor(R.color.like_red));
                }
            });

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is final and this branch is only reached when it equals 5, so this
                    // condition always holds.
                    if (position == 5) {
                        stockIndexActivity.showSelectMinuteKDialog(true);
                    }
                }
            });

            return titleView;
        }

        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_title_text));
        colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_red));
        colorTransitionPagerTitleView.setText(titles[position]);
        colorTransitionPagerTitleView.setTextSize(14);
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper's selected page is updated before the activity switches the shown
                // content.
                mFragmentContainerHelper.handlePageSelected(position);
                stockIndexActivity.switchPages(position);
            }
        });
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Mode 1 is passed as a raw value. The line is 2 dp tall and drawn in color_red.
        indicator.setMode(1);
        indicator.setColors(context.getResources().getColor(R.color.color_red));
        indicator.setLineHeight(SizeUtils.dp2px(2));
        return indicator;
    }
}
