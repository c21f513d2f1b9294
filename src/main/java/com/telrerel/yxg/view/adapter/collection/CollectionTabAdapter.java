/*
 * Provides tab titles and an underline indicator for a CommonNavigator driven by a ViewPager. Each
 * title view is inflated from a layout and styled through selection callbacks: large, bold and in
 * the title colour when selected; small, regular and in the assist colour when not. Tapping a
 * title switches the ViewPager to that page. The indicator is a gradient line of fixed size.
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

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.indicator.GradientLinePagerIndicator;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class CollectionTabAdapter extends CommonNavigatorAdapter {

    private List<String> titles = new ArrayList<>();
    private static int lastSelectedIndex = 0;
    private ViewPager viewPager;



    public CollectionTabAdapter(ViewPager viewPager, List<String> titles) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.collection_comment_indicator_layout);
        // Returning false leaves the touch unconsumed, so the click listener set below still
        // fires.
        commonPagerTitleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                motionEvent.getAction();
                return false;
            }
        });
        TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
        titleText.setText(titles.get(index));

        // The first tab gets the selected colour and size at creation, so it looks selected before
        // any onSelected callback arrives.
        if (index == 0){
            titleText.setTextColor( ContextCompat.getColor(context, R.color.color_title_text));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }

        // The paint is fetched once and captured, so the callbacks can toggle fake bold on this
        // title's text.
        TextPaint paint = titleText.getPaint();
        // Selection switches the text between 20sp and 13sp and toggles fake bold, along with the
        // colour.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index1, int totalCount) {
                titleText.setTextColor( ContextCompat.getColor(context, R.color.color_title_text));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                paint.setFakeBoldText(true);
            }

            @Override
            public void onDeselected(int i, int i1) {
                titleText.setTextColor( ContextCompat.getColor(context, R.color.color_assist));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                paint.setFakeBoldText(false);
            }

            // These callbacks are left empty, so the style jumps at select or deselect instead of
            // blending while swiping.
            @Override
            public void onEnter(int i, int i1, float v, boolean b) {

            }

            @Override
            public void onLeave(int i, int i1, float v, boolean b) {

            }


        });
        // The tap goes to the ViewPager when one was supplied. The selection callbacks then
        // restyle the titles once the pager reports the new page.
        commonPagerTitleView.setOnClickListener(v -> {
            if (viewPager != null){
                viewPager.setCurrentItem(index);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        GradientLinePagerIndicator gradientLinePagerIndicator = new GradientLinePagerIndicator(context);
        // Mode 2 is used as is. The line is fixed at 24dp wide and 3dp tall.
        gradientLinePagerIndicator.setMode(2);
        gradientLinePagerIndicator.setLineWidth(DensityUtils.dpToPx(24));
        gradientLinePagerIndicator.setLineHeight(DensityUtils.dpToPx(3));
        return gradientLinePagerIndicator;
    }
}
