/*
 * Supplies the tab titles and the underline indicator for a MagicIndicator CommonNavigator tied to
 * a ViewPager. getCount and getTitleView both read the list given to the constructor, so it needs
 * one entry per page. Tapping a title moves the ViewPager to that page. The navigator draws a
 * fixed-width line in the color_red resource color under the selected title.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.android.SizeUtils;
import com.telrerel.yxg.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class StockIndexBottomIndicatorAdapter extends CommonNavigatorAdapter {

    /**
     * Replaced by the constructor's list, which is used by reference rather than copied.
     */
    private List<String> titles = new ArrayList<>();
    private ViewPager viewPager;

    public StockIndexBottomIndicatorAdapter(ViewPager viewPager, List<String> titles) {
        this.viewPager = viewPager;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // ColorTransitionPagerTitleView blends between the normal and selected colors as the page
        // scrolls.
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_title_text));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_red));
        simplePagerTitleView.setText(titles.get(index));
        simplePagerTitleView.setTextSize(14);
        // These padding values are raw pixels, unlike the line height below, which is converted
        // from dp.
        simplePagerTitleView.setPadding(30, 0, 30, 0);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index is captured as final, so each title jumps to its own page.
                viewPager.setCurrentItem(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the given width instead of matching the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_red));
        indicator.setLineWidth(46);
        indicator.setLineHeight(SizeUtils.dp2px(2f));
        return indicator;
    }

}
