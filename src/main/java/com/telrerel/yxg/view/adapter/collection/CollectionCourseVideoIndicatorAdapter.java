/*
 * Supplies pill-style tab titles for a MagicIndicator navigator over a ViewPager of course video
 * columns. Each tab's text is the category name of the ColumnsBean at the same index. The
 * navigator's selection callbacks switch the title between a highlighted look (highlight colour,
 * background shape, bold) and a plain one (regular colour, white background, normal weight).
 * Tapping a tab moves the ViewPager to that index.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.ColumnsBean;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class CollectionCourseVideoIndicatorAdapter extends CommonNavigatorAdapter {
    private List<ColumnsBean> columnsBeans;
    private ViewPager viewPager;
    public CollectionCourseVideoIndicatorAdapter(ViewPager viewPager,List<ColumnsBean> columnsBeans){
        this.viewPager = viewPager;
        this.columnsBeans = columnsBeans;
    }
    @Override
    public int getCount() {
        // There is one tab per ColumnsBean, so the list must be non-null.
        return columnsBeans.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.collection_course_indicator_layout);
        commonPagerTitleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                return false;
            }
        });
        final TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
        // The tab order follows the list order, since each tab reads getCategory_name from the
        // bean at its own index.
        titleText.setText(columnsBeans.get(index).getCategory_name());

        // Unlike the comment adapter, no tab is styled here, so each title keeps the layout's
        // default look until the navigator calls onSelected or onDeselected.
        final TextPaint textPaint = titleText.getPaint();
        // Centring keeps the text in the middle of the background shape applied on selection.
        titleText.setGravity(Gravity.CENTER);
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.high_light_viewpager_color));
                // The size is 13sp in both states, so selection changes only colour, background
                // and weight.
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                titleText.setBackgroundResource(R.drawable.shape_course_video_viewpager_bg);
                textPaint.setFakeBoldText(true);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_viewpager));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                titleText.setBackgroundResource(R.color.white);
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
                if (viewPager!=null){
                    viewPager.setCurrentItem(index);
                }
            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null supplies no indicator line; the current tab is marked only by its
        // background and text style.
        return null;
    }
}
