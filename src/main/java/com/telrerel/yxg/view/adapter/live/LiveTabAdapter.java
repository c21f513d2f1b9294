/*
 * Supplies the tab titles and underline indicator for a tab navigator bound to a ViewPager, with
 * one title per entry in the titles list. Each title is inflated from a layout. When selected it
 * becomes 16sp bold in the theme color, and when deselected it returns to 14sp regular in the
 * assist color. Tapping a title moves the pager to that index. A touch-down on any title first
 * asks the hosting activity to hide its input view.
 */
package com.telrerel.yxg.view.adapter.live;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.video.ZsBaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class LiveTabAdapter extends CommonNavigatorAdapter {

    private List<String> titles;
    private ViewPager viewPager;
    private ZsBaseActivity activity;

    public LiveTabAdapter(List<String> titles, ViewPager viewPager, ZsBaseActivity activity) {
        this.viewPager = viewPager;
        this.titles = titles;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The tab count comes straight from the list, so the list given to the constructor must
        // not be null.
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.zslive_indicator_layout);
        // Returning false leaves the touch unconsumed, so the click listener below still fires
        // after the input view has been hidden.
        commonPagerTitleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.setHideInputView();
                }
                return false;
            }
        });

        final TextView textView = commonPagerTitleView.findViewById(R.id.title_text);
        textView.setText(titles.get(index));
        // The paint is fetched once so both selection callbacks can toggle fake bold on the same
        // TextView; fake bold thickens the glyphs without switching typeface.
        TextPaint tp = textView.getPaint();
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onSelected(int index, int totalCount) {
                // Each selection callback sets color, size and boldness together, so whichever of
                // onSelected or onDeselected runs last fully decides the look; selected is 16sp
                // against 14sp when deselected.
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tp.setFakeBoldText(true);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_assist_text));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tp.setFakeBoldText(false);
            }
        });

        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no pager, a tap only reaches the analytics call.
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // MODE_EXACTLY draws a fixed 21dp by 3dp line whatever the title's width.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineWidth(UIUtil.dip2px(context, 21));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        return indicator;
    }
}
