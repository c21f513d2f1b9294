/*
 * Supplies the tab titles and the underline indicator for a MagicIndicator CommonNavigator that is
 * tied to a ViewPager. Each title view is built from teacher_home_indicator_layout and restyles
 * itself when the navigator reports it selected or deselected. Tapping a title moves the ViewPager
 * to that page. position records the tab most recently chosen by a tap or by setPosition.
 */
package com.telrerel.yxg.view.adapter.video;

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

public class VideoIndicatorAdapter extends CommonNavigatorAdapter {

    private List<String> tabList;
    private ViewPager viewPager;
    private String type = "home";

    /**
     * Index of the tab most recently chosen by a tap or by setPosition.
     */
    private int position = 0;

    public VideoIndicatorAdapter(List<String> tabList, ViewPager viewPager, String type) {
        this.tabList = tabList;
        this.viewPager = viewPager;
        this.type = type;
    }

    @Override
    public int getCount() {
        // With no list, the count is zero and the navigator builds no titles.
        return (tabList == null) ? 0 : tabList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

        commonPagerTitleView.setContentView(R.layout.teacher_home_indicator_layout);

        // The TextView and its paint are captured once, so the selection callbacks below restyle
        // this exact title.
        final TextView titleText = (TextView) commonPagerTitleView.findViewById(R.id.title_text);
        titleText.setText(tabList.get(index));
        final TextPaint tp = titleText.getPaint();

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                // A selected tab gets the main theme color, 16sp text and fake bold through the
                // paint. onDeselected reverses all three, giving the viewpager color, 14sp and
                // regular weight.
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tp.setFakeBoldText(true);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_viewpager));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tp.setFakeBoldText(false);
            }

            // Scroll progress between tabs is ignored, so the style changes all at once on
            // selection instead of blending.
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
                int oldPosition = position;
                // The tapped index is recorded before paging, so position matches the page
                // requested.
                position = index;
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        });

        return commonPagerTitleView;
    }

    public void setPosition(int position) {
        this.position = position;
        // Also moves the ViewPager, so it needs the non-null viewPager given to the constructor.
        viewPager.setCurrentItem(position);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {

        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY makes the line use the fixed width set below, 21dp converted to pixels,
        // instead of the tab's width. Its height is 3dp.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineWidth(UIUtil.dip2px(context, 21));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));

        return indicator;
    }
}
