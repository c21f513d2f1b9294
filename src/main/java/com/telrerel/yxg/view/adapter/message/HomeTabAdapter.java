/*
 * Supplies the tab titles and the underline for a MagicIndicator CommonNavigator tied to a
 * ViewPager. The navigator sizes the strip from the titles list and asks getTitleView for one
 * title per index. Each title restyles itself through its selected and deselected callbacks, and a
 * tap moves the ViewPager to that tab. The titles list and ViewPager given to the constructor are
 * kept by reference and read each time views are built.
 */
package com.telrerel.yxg.view.adapter.message;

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
 * 首页指示器的Adapter
 */
public class HomeTabAdapter extends CommonNavigatorAdapter {

    private List<String> titles;
    private ViewPager viewPager;
    private String tabTag = "home";
    private int selectedIndex = 0;

    public HomeTabAdapter(List<String> titles, ViewPager viewPager) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null titles list yields zero tabs, so the navigator is told there is nothing to draw.
        return titles == null ? 0: titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        // Each tab inflates its own copy of the layout, which must contain title_text, since that
        // view is used below without a null check.
        commonPagerTitleView.setContentView(R.layout.teacher_home_indicator_layout);

        final TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
        titleText.setText(titles.get(index));
        // The paint is fetched once and captured by the listener, so both callbacks toggle fake
        // bold on this tab's own TextView.
        final TextPaint paint = titleText.getPaint();

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                // 选中
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
                // A selected tab grows from 14sp to 16sp and switches to the theme colour and fake
                // bold; onDeselected reverses all three.
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                paint.setFakeBoldText(true);

            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // 未选中
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                paint.setFakeBoldText(false);
            }

            // Left empty, so nothing is interpolated during a swipe; the style only jumps when a
            // tab becomes selected or deselected.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });

        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = index;
                // With a null ViewPager a tap only records the index and reports the click to
                // analytics.
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view); // 无码埋点
            }
        });

        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {

        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 21dp width set below, rather than the title's
        // width, and 3dp tall.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 21));
        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));

        return linePagerIndicator;
    }
}
