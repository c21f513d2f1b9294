/*
 * Supplies the MagicIndicator navigator with one text tab per title and a fixed-width line under
 * the selected tab. Tapping a tab switches the bound ViewPager to the same index. Each title view
 * restyles itself through the selection callbacks: larger, bold theme-coloured text when selected
 * and smaller, plain assist-coloured text when not. The number of tabs is the size of the title
 * list given to the constructor.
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

import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TeacherTabAdapter extends CommonNavigatorAdapter {


    private List<String> titles;
    private String key;

    /**
     * May be null; taps then only reach the click tracker.
     */
    private ViewPager viewPager;

    public TeacherTabAdapter(List<String> titles, ViewPager viewPager, String key) {
        this.viewPager = viewPager;
        this.titles = titles;
        this.key = key;
    }

    public int getCount() {
        return titles.size();
    }

    public IPagerTitleView getTitleView(Context context, final int index) {

        final CommonPagerTitleView view = new CommonPagerTitleView(context);
        view.setContentView(R.layout.collection_comment_indicator_layout);
        // Returning false leaves the touch unconsumed, so the click listener below still fires.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                event.getAction();
                return false;
            }
        });
        final TextView titleText = (TextView) view.findViewById(R.id.title_text);
        titleText.setText(titles.get(index));
        // Only the first tab is styled up front, before any selection callback has run; the others
        // keep the layout's text style until they are first deselected.
        if (index == 0) {
            titleText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        // The paint is captured once so the callbacks can toggle fake bold without looking it up
        // again.
        final TextPaint paint = titleText.getPaint();
        // Selected tabs get 16sp bold main-theme text and deselected ones 14sp plain assist-colour
        // text; onEnter and onLeave are empty, so the style switches at once instead of blending
        // during a swipe.
        view.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                paint.setFakeBoldText(true);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_assist_text));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                paint.setFakeBoldText(false);
            }

            @Override
            public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPager != null) {
                    // ignoreView is called on the tab before the page change and before
                    // trackViewOnClick.
                    SensorsDataAPI.sharedInstance().ignoreView(view);
                    viewPager.setCurrentItem(index);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return view;
    }

    /**
     * MODE_EXACTLY keeps the line at the fixed width set below instead of the title's width; on a
     * screen with density 3, 24dp by 3dp comes to about 72 by 9 pixels.
     */
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineWidth(UIUtil.dip2px(context, 24));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        return indicator;
    }
}
