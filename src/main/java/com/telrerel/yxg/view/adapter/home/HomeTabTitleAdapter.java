/*
 * Supplies the tab titles and an underline indicator for a MagicIndicator CommonNavigator tied to
 * a ViewPager. Each title view inflates a layout, shows its text and restyles itself large and
 * bold when selected, small and plain when deselected. Tapping a title moves the ViewPager to that
 * title's index. The first tab starts in the selected style so it looks selected before any
 * selection callback arrives.
 */
package com.telrerel.yxg.view.adapter.home;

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

public class HomeTabTitleAdapter extends CommonNavigatorAdapter {
    private ViewPager viewPager;
    private static int selectedIndex = 0;
    /**
     * Held by reference: both the tab count and each title's text are read from this list.
     */
    private List<String> titles;

    public HomeTabTitleAdapter(ViewPager viewPager, List<String> titles) {
        new ArrayList<>();
        this.titles=titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.collection_comment_indicator_layout);
        // Returning false leaves the touch unconsumed, so the click listener below still receives
        // the tap.
        commonPagerTitleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                return false;
            }
        });

        TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
        titleText.setText(titles.get(index));
        // Only index 0 is given the selected style at creation; the other titles keep the layout's
        // own style until a callback restyles them.
        if (index == 0) {
            titleText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }

        // The paint is captured so that the callbacks toggle fake bold on the text view's own
        // paint.
        final TextPaint paint = titleText.getPaint();
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int i, int i1) {
                // Selected: title color, 20sp, fake bold.
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                paint.setFakeBoldText(true);
            }

            @Override
            public void onDeselected(int i, int i1) {
                // Deselected: color_assist, 13sp, no bold.
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_assist));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                paint.setFakeBoldText(false);
            }

            @Override
            public void onLeave(int i, int i1, float v, boolean b) {

            }

            @Override
            public void onEnter(int i, int i1, float v, boolean b) {


            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null viewPager the tap is only tracked.
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {

        GradientLinePagerIndicator indicator = new GradientLinePagerIndicator(context);
        // The line is 24dp wide and 3dp high, converted to pixels through DensityUtils.
        indicator.setMode(2);
        indicator.setLineWidth(DensityUtils.dp2px(24.0F));
        indicator.setLineHeight(DensityUtils.dp2px(3.0F));
        return indicator;
    }
}
