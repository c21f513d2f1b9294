/*
 * Builds the tab strip for a MagicIndicator CommonNavigator: one title view per string in titles,
 * plus a single underline indicator. Tapping a title moves the bound ViewPager to that page and
 * reports the click to analytics. The navigator's select and deselect callbacks restyle the
 * titles. The titles list and the pager are kept as the references passed to the constructor.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class IndicatorTitleAdapter extends CommonNavigatorAdapter {

    private List<String> titles;
    private ViewPager viewPager;
    private int selectedIndex = 0;

    public IndicatorTitleAdapter(List<String> titles, ViewPager viewPager){
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs, so the navigator builds nothing instead of failing on
        // titles.size().
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {

        CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(context);
        simplePagerTitleView.setContentView(R.layout.quantation_indicator_layout);
        TextView textView = simplePagerTitleView.findViewById(R.id.title_text);
        // Concatenating with an empty string turns a null entry into the text "null" rather than
        // throwing.
        textView.setText(""+titles.get(index));
        // The paint is captured once so both callbacks toggle fake bold on this same TextView,
        // which thickens the glyphs without swapping the typeface.
        TextPaint paint = textView.getPaint();
        simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
                // Both states set 16sp, so only color and weight change when the selection moves.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                paint.setFakeBoldText(true);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                paint.setFakeBoldText(false);
            }

            // These leave and enter hooks are empty, so nothing changes gradually while swiping;
            // the style switches only in onSelected and onDeselected.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = index;
                // Without a pager the tap is only tracked. The restyling comes from the navigator
                // callbacks, not from this listener.
                if (viewPager!=null){
                    viewPager.setCurrentItem(index);
                }
                // The view is passed to ViewClickTracker.setIgnoreViewClick before the click is
                // reported explicitly through the Sensors Analytics helper.
                ViewClickTracker.getInstance().setIgnoreViewClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY keeps the line at the width given by setLineWidth rather than the title
        // width. Here that is 16dp by 3dp, converted to pixels, for example 48px by 9px at density
        // 3.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineWidth(UIUtil.dip2px(context, 16.0));
        indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
        return indicator;
    }
}
