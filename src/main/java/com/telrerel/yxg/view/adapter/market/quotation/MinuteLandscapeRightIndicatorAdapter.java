/*
 * Feeds a MagicIndicator CommonNavigator for the landscape minute chart, with one coloured title
 * per entry in titles and a line under the selected title. Tapping a title first moves the
 * navigator's selection through the shared FragmentContainerHelper, then asks the landscape
 * fragment to switch to the page with the same index. The titles array must therefore list the
 * fragment's pages in the same order. All three collaborators are fixed in the constructor and
 * never replaced.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;

import com.telrerel.lib_common.util.android.SizeUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.fragment.market.quotation.MinuteKLandscapeFragment;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MinuteLandscapeRightIndicatorAdapter extends CommonNavigatorAdapter {

    /**
     * Receives switchPages(index) on each title tap.
     */
    private MinuteKLandscapeFragment minuteKLandscapeFragment;
    private String[] titles;
    /**
     * Shared with the host so that a tap drives the same selection state the indicator draws from.
     */
    private FragmentContainerHelper mFragmentContainerHelper;

    public MinuteLandscapeRightIndicatorAdapter(String[] titles, MinuteKLandscapeFragment minuteKLandscapeFragment, FragmentContainerHelper mFragmentContainerHelper) {
        this.titles = titles;
        this.minuteKLandscapeFragment = minuteKLandscapeFragment;
        this.mFragmentContainerHelper = mFragmentContainerHelper;
    }

    @Override
    public int getCount() {
        // The tab count is the titles length. A null array throws here, and an empty one yields a
        // navigator with no titles.
        return titles.length;
    }


    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The colour-transition title blends from the normal to the selected colour as the
        // selection moves between tabs.
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_title_text));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
        simplePagerTitleView.setText(titles[index]);
        // A plain TextView size, so the 12 is read as sp.
        simplePagerTitleView.setTextSize(12);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper is updated before the page switch, so the indicator and the visible
                // page both end on the tapped index.
                mFragmentContainerHelper.handlePageSelected(index);
                minuteKLandscapeFragment.switchPages(index);
            }
        });
        return simplePagerTitleView;
    }


    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Wrap-content mode sizes the line to the title's text width rather than the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        // 2 dp is converted to pixels for the current screen density.
        indicator.setLineHeight(SizeUtils.dp2px(2));
        return indicator;
    }
}
