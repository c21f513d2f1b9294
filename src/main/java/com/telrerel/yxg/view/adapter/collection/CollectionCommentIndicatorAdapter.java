/*
 * Supplies the tab titles and underline for a MagicIndicator navigator bound to a ViewPager of
 * comment pages. Each title view is built from a layout and takes its text from the titles list.
 * The navigator's selection callbacks restyle it: selected tabs are 20sp, bold and in the title
 * colour, others are 13sp, regular and in the assist colour. Tapping a tab moves the ViewPager to
 * that index, and getIndicator draws a fixed-size line under the current tab.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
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

public class CollectionCommentIndicatorAdapter extends CommonNavigatorAdapter {
    private List<String> titles;
    private ViewPager viewPager;
    private static int counter = 0;
    public CollectionCommentIndicatorAdapter(List<String> titles,ViewPager viewPager){
        this.viewPager = viewPager;

        this.titles = titles;
    }
    @Override
    public int getCount() {
        // The titles list must be non-null; its size sets how many tabs the navigator creates.
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.collection_comment_indicator_layout);
        commonPagerTitleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                return false;
            }
        });
        final TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
        titleText.setText(titles.get(index));
        // Tab 0 gets the selected colour and size when it is built, so the first page looks active
        // before any onSelected callback arrives; its bold flag is only set later, by onSelected.
        if (index == 0) {
            titleText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        }

        // The paint is captured once so both callbacks toggle fake bold on the same paint the
        // TextView draws with.
        final TextPaint textPaint = titleText.getPaint();
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                textPaint.setFakeBoldText(true);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_assist));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textPaint.setFakeBoldText(false);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the ViewPager is null, tapping a tab has no effect.
                if (viewPager!=null){
                    viewPager.setCurrentItem(index);
                }
            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY makes the line use the fixed width set below instead of the title's width:
        // 24dp long and 3dp thick, converted to pixels for the device density.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineWidth(UIUtil.dip2px(context, 24));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        return indicator;
    }
}
