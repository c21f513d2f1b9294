/*
 * Builds the tab strip for a MagicIndicator navigator from a list of title strings and ties it to
 * a ViewPager. The navigator asks getCount for the tab count, getTitleView for each tab and
 * getIndicator for the underline. Each title restyles itself when the navigator reports it
 * selected or deselected. Tapping a title moves the ViewPager to the same index, so tab positions
 * must match page positions.
 */
package com.telrerel.yxg.view.adapter.mycollection;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class CollectionTitleAdapter extends CommonNavigatorAdapter {

    private List<String> titles;
    private ViewPager viewPager;
    private String label;
    /**
     * Set to the tapped tab's index on each click.
     */
    private int currentIndex = 0;

    public CollectionTitleAdapter(List<String> titles, ViewPager viewPager, final String label) {

        this.titles = titles;
        this.viewPager = viewPager;
        this.label = label;
    }

    @Override
    public int getCount() {
        // A null title list gives an empty strip.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.collection_indicator_layout);
        // The layout must contain a TextView with this id; both callbacks below restyle this one
        // view.
        final TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
        titleText.setText(titles.get(index));
        // The paint is fetched once and shared by both callbacks, which toggle fake bold on it
        // instead of switching to a bold typeface.
        final TextPaint paint = titleText.getPaint();
        // 单个页面切换监听者
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            // No interpolation while swiping: the style changes only when a tab becomes selected
            // or deselected.
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            // Selected tab gets the theme colour, 16sp and fake bold; the deselected state below
            // reverts to the title colour, 14sp and regular weight, so the selected title stands
            // out larger.
            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                paint.setFakeBoldText(true);

            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                paint.setFakeBoldText(false);

            }
        });


        commonPagerTitleView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Record the tap first, then switch pages; with no ViewPager the tap only updates
                // currentIndex.
                currentIndex = index;
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }

                //将view指定为忽略点击
                ViewClickTracker.getInstance().setIgnoreViewClick(view);
                //漏斗手动埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
        return commonPagerTitleView;
    }


    @Override
    public IPagerIndicator getIndicator(Context context) {
        // In exact mode the line is drawn at the fixed 21dp by 3dp size set below, in the theme
        // colour, rather than following the title width.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        //设置显示模式
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        //绘制直线的颜色值
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        //设置绘制直线的宽度
        indicator.setLineWidth(UIUtil.dip2px(context, 21));
        //设置绘制直线的高度
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        return indicator;
    }
}
