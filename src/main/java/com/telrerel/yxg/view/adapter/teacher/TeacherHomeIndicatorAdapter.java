/*
 * Supplies MagicIndicator's CommonNavigator with one tab title per string in the given list and a
 * line indicator under the selected tab. Each title view is inflated from
 * collection_comment_indicator_layout and restyles itself when the navigator reports it selected
 * or deselected. Tapping a title moves the linked ViewPager to that tab's position. The title list
 * is held by reference, so its size at each getCount call sets the number of tabs.
 */
package com.telrerel.yxg.view.adapter.teacher;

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

public class TeacherHomeIndicatorAdapter extends CommonNavigatorAdapter {
    private ViewPager viewPager;
    private List<String> titles;

    public TeacherHomeIndicatorAdapter(List<String> tabTitles, ViewPager viewpager) {
        viewPager = viewpager;
        titles = tabTitles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int position) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.collection_comment_indicator_layout);
        // Returning false leaves the touch unconsumed, so the click listener set below still
        // receives taps.
        commonPagerTitleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                motionEvent.getAction();
                return false;
            }
        });
        final TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
        titleText.setText(titles.get(position));
        // Tab 0 starts at the selected size of 16sp but in color_title_text rather than the theme
        // color. The look set by onSelected replaces this once the navigator reports a selection.
        if (position == 0){
            titleText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        // The paint is fetched once and shared by both callbacks, which switch fake bold on it
        // along with the color and size.
        TextPaint textPaint = titleText.getPaint();
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            // Selected tabs use the main theme color, 16sp and bold, and deselected tabs use the
            // assist color, 14sp and regular weight. onLeave and onEnter are empty, so nothing
            // changes partway through a swipe and the look switches only on these two events.
            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textPaint.setFakeBoldText(true);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_assist_text));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textPaint.setFakeBoldText(false);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null pager the tap does nothing.
                if (viewPager != null) {

                        viewPager.setCurrentItem(position);

                }
            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // MODE_EXACTLY keeps the line at the fixed width set below. That width is 24dp converted
        // to pixels for the device, with a height of 3dp, in the same theme color as a selected
        // title.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineWidth(UIUtil.dip2px(context, 24));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        return indicator;
    }
}
