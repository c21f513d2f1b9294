/*
 * Builds the tab titles and the underline indicator for a MagicIndicator CommonNavigator without
 * switching pages itself. Every click only passes a tab position to the Consumer set through
 * setClickPeriodListener, and clicks made before it is set do nothing. The tab at index 5 is a
 * SelectMinutePagerTitleView with an inflated label and hand-set colors; all other tabs are
 * color-transition tabs. The click handlers read the listener field when clicked, so the listener
 * can be set or replaced after the tabs are built.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.telrerel.lib_common.util.android.SizeUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.market.SelectMinutePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class KLineLandscapeIndicatorAdapter extends CommonNavigatorAdapter {
    private String[] titles;

    /**
     * Receives the clicked tab position. It is read at click time, not when tabs are created.
     */
    private Consumer<Integer> clickPeriodListener;

    public void setClickPeriodListener(Consumer<Integer> clickPeriodListener) {
        this.clickPeriodListener = clickPeriodListener;
    }

    public KLineLandscapeIndicatorAdapter(String[] titles) {
        this.titles = titles;
    }


    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        // Index 5 is the special tab whatever the titles array holds, and it reports 5 when
        // clicked.
        if (position == 5) {
            SelectMinutePagerTitleView titleView = new SelectMinutePagerTitleView(context);
            titleView.setContentView(R.layout.simple_pager_title_layout);
            final TextView tv = titleView.findViewById(R.id.tv);
            tv.setText(titles[position]);
            // Label size 14 matches the standard tabs below.
            tv.setTextSize(14);
            titleView.setText(titles[position]);

            // The inner label's color is set by hand. The percent arguments of onLeave and onEnter
            // are not used, so there is no gradual fade.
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

            titleView.setOnClickListener(v -> {
                if (clickPeriodListener != null) {
                    clickPeriodListener.accept(5);
                }
            });

            return titleView;
        }

        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_title_text));
        colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_red));
        colorTransitionPagerTitleView.setText(titles[position]);
        colorTransitionPagerTitleView.setTextSize(14);
        // position is the final parameter of getTitleView, so each tab reports its own index.
        colorTransitionPagerTitleView.setOnClickListener(v -> {
            if (clickPeriodListener != null) {
                clickPeriodListener.accept(position);
            }
        });
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // A 2 dp line in color_red, using the library's wrap-content mode.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getResources().getColor(R.color.color_red));
        indicator.setLineHeight(SizeUtils.dp2px(2));
        return indicator;
    }
}
