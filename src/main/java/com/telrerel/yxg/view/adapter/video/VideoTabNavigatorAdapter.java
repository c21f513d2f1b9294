/*
 * Supplies MagicIndicator's CommonNavigator with one tab title per string in titles, plus a
 * fixed-width underline indicator. Each title view inflates teacher_home_indicator_layout. Its
 * selection callbacks switch the text between 16sp bold in the theme colour when selected and 14sp
 * regular text otherwise. Tapping a tab records it in selectedIndex, moves the ViewPager to that
 * page when one was given, and then notifies the OnTabSelectedListener.
 */
package com.telrerel.yxg.view.adapter.video;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Tab navigator with custom title views.
 */
public class VideoTabNavigatorAdapter extends CommonNavigatorAdapter {


    private List<String> titles;

    /**
     * May be null; taps then only update selectedIndex and call the listener.
     */
    private ViewPager viewPager;
    private String source;
    private String category;
    private int selectedIndex = 0;
    private OnTabSelectedListener listener;

    /**
     * @param titles tab titles
     */
    public VideoTabNavigatorAdapter(List<String> titles, ViewPager viewPager, String source) {
        this.titles = titles;
        this.viewPager = viewPager;
        this.category = "home";
        this.source = source;
    }

    @Override
    public int getCount() {
        // A null titles list yields no tabs.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int position) {
        // A fresh view is built for the position on every call, so no state carries over between
        // calls.
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.teacher_home_indicator_layout);
        // The inflated layout must contain a TextView with id title_text, or the cast or the
        // setText call fails.
        TextView titleText = (TextView) commonPagerTitleView.findViewById(R.id.title_text);
        titleText.setText(titles.get(position));

        // The TextView's own paint is kept so both callbacks can toggle fake bold, which draws a
        // bold look without a bold typeface.
        final TextPaint paint = titleText.getPaint();

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                paint.setFakeBoldText(true); // bold when selected
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_viewpager));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                paint.setFakeBoldText(false);
            }

            // Leave and enter progress are ignored, so the style switches at once on selection
            // rather than blending during a swipe.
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
                // selectedIndex is stored even when no ViewPager or listener is set.
                selectedIndex = position;
                if (VideoTabNavigatorAdapter.this.viewPager != null) {
                    VideoTabNavigatorAdapter.this.viewPager.setCurrentItem(position);
                }

                if (listener != null) {
                    listener.onTabSelected(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        return commonPagerTitleView;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below instead of matching the title
        // width; UIUtil.dip2px converts 21dp and 3dp to pixels for the screen density.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY); // Set up mode
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        int width = UIUtil.dip2px(context, 21.0);
        indicator.setLineWidth(width);
        indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
        return indicator;
    }

}
