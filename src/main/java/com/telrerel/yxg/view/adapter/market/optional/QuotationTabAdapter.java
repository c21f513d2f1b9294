/*
 * Builds tab titles from a custom layout for a ViewPager-backed tab strip, styling each title
 * itself through selection callbacks. getTitleView inflates the layout into a CommonPagerTitleView
 * and sets the text. It registers a listener that switches colour, size and fake bold when the
 * navigator selects or deselects that index. Taps move the pager and record the index, and the
 * indicator is a fixed 16dp by 3dp line.
 */
package com.telrerel.yxg.view.adapter.market.optional;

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

public class QuotationTabAdapter extends CommonNavigatorAdapter {

    private List<String> titles;
    /**
     * Changed only by title taps. Swiping the pager to another page does not update it.
     */
    private int selectedIndex = 0;
    private ViewPager viewPager;


    public QuotationTabAdapter(List<String> titles, ViewPager viewPager) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {

        CommonPagerTitleView view = new CommonPagerTitleView(context);
        view.setContentView(R.layout.quantation_indicator_layout);
        TextView textView = view.findViewById(R.id.title_text);
        // Concatenation turns the element into text, so a null entry displays as "null" rather
        // than throwing.
        textView.setText(""+titles.get(position));
        // The paint is fetched once and shared by both callbacks. Fake bold thickens strokes of
        // the current font instead of swapping in a bold typeface.
        TextPaint paint = textView.getPaint();
        // 选中与未选中颜色在setOnPagerTitleChangeListener中设置
        view.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                textView.setTextColor(ContextCompat.getColor(context,R.color.color_main_theme));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                paint.setFakeBoldText(true);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                textView.setTextColor(ContextCompat.getColor(context,R.color.color_title_text));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                paint.setFakeBoldText(false);
            }

            // Leave and enter are empty, so the style switches at selection instead of blending
            // during a swipe.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = position;
                // The pager may be null. In that case a tap only records the index.
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        return view;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {

        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);


        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineWidth(UIUtil.dip2px(context,16));
        indicator.setLineHeight(UIUtil.dip2px(context,3));
        return indicator;
    }



}
