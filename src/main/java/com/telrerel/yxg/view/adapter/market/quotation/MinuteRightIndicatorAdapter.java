/*
 * Same tab-strip adapter as the landscape one, but for the portrait minute chart fragment: one
 * colour-transition title per string and a themed line indicator. A tap updates the shared
 * FragmentContainerHelper's selection and then calls switchPages on the fragment with that tab's
 * index. Tab order must match the fragment's page order, because the index is passed through
 * unchanged.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;

import com.telrerel.lib_common.util.android.SizeUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.fragment.market.quotation.MinuteKFragment;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MinuteRightIndicatorAdapter extends CommonNavigatorAdapter {

    /**
     * The target of switchPages on each tap.
     */
    private MinuteKFragment minuteKFragment;
    private String[] titles;
    /**
     * Held in common with the host, which uses it for selection and indicator animation.
     */
    private FragmentContainerHelper mFragmentContainerHelper;

    public MinuteRightIndicatorAdapter(String[] titles, MinuteKFragment minuteKFragment, FragmentContainerHelper mFragmentContainerHelper) {
        this.titles = titles;
        this.minuteKFragment = minuteKFragment;
        this.mFragmentContainerHelper = mFragmentContainerHelper;
    }

    @Override
    public int getCount() {
        // One tab per title, so a null array throws and an empty one shows no tabs.
        return titles.length;
    }


    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Text colour fades between the normal and the selected colour during the switch.
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_title_text));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
        simplePagerTitleView.setText(titles[index]);
        simplePagerTitleView.setTextSize(12);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is handled first and the page switched second, both with the same
                // captured index.
                mFragmentContainerHelper.handlePageSelected(index);
                minuteKFragment.switchPages(index);
            }
        });
        return simplePagerTitleView;
    }


    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Line width follows the title text, not the full tab width.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        // The 2 dp line height is converted to pixels.
        indicator.setLineHeight(SizeUtils.dp2px(2));
        return indicator;
    }
}
