/*
 * Builds MagicIndicator tabs for a ViewPager from a list of strings, with each tab inflated from
 * quantation_indicator_layout. Each title restyles itself in the select and deselect callbacks the
 * navigator calls: 16sp, theme color and fake bold when selected, and 14sp, title color and normal
 * weight otherwise. A tab click or setPosition records the index in position and moves the pager.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class QuotationOptionIndicatorAdapter extends CommonNavigatorAdapter {
    /**
     * Kept by reference and not copied, so changes to the caller's list show up after the
     * navigator is told to refresh.
     */
    private List<String> tabList;
    private ViewPager viewPager;
    /**
     * The last index chosen by a tab click or by setPosition; it starts at 0.
     */
    private int position = 0;
    public QuotationOptionIndicatorAdapter(List<String> tabList, ViewPager viewPager)
    {
        this.tabList = tabList;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return tabList == null ? 0 : tabList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView commonTitleView = new CommonPagerTitleView(context);
        commonTitleView.setContentView(R.layout.quantation_indicator_layout);
        TextView title_text = (TextView) commonTitleView.findViewById(R.id.title_text);
        // Concatenating with an empty string turns a null entry into the text null instead of
        // passing null to setText.
        title_text.setText(tabList.get(index)+"");
        // The paint is fetched once and toggled by the callbacks below, because fake bold is a
        // paint flag and not a view attribute.
        TextPaint textPaint = title_text.getPaint();
        commonTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int i, int i1) {
                title_text.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
                title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textPaint.setFakeBoldText(true);
            }

            @Override
            public void onDeselected(int i, int i1) {
                title_text.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
                title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textPaint.setFakeBoldText(false);
            }

            // The scroll-progress callbacks are left empty, so the style switches at once on
            // select or deselect and is not blended during a swipe.
            @Override
            public void onLeave(int i, int i1, float v, boolean b) {

            }

            @Override
            public void onEnter(int i, int i1, float v, boolean b) {

            }
        });
        commonTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                position = index;
                // With no pager, a click only updates position.
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        });
        return commonTitleView;
    }

    /**
     * Programmatic selection that records the index and moves the pager. Unlike the click
     * listener, it has no null check, so the viewPager passed to the constructor must be non-null.
     */
    public void setPosition(int position) {
        this.position = position;
        viewPager.setCurrentItem(position);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Same fixed theme-colored underline, 16dp by 3dp, as the group indicator adapter in this
        // package, but both sizes are converted with UIUtil.dip2px.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineWidth(UIUtil.dip2px(context, 16));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        return indicator;
    }
}
