/*
 * Builds the tab strip of a MagicIndicator CommonNavigator for a live-video page, with one title
 * view per string in titles plus a single line indicator. On click, each title selects its
 * ViewPager page. A title is red, 16sp and fake-bold while selected, and plain 14sp otherwise. On
 * touch-down it asks the owning LiveVideoBaseActivity to hide its input view. The navigator calls
 * getCount, then getTitleView for each index, then getIndicator; the titles list is held by
 * reference and read on those calls.
 */
package com.telrerel.yxg.view.adapter.video;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.activities.video.LiveVideoBaseActivity;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class LiveVideoIndicatorAdapter extends CommonNavigatorAdapter {

    private List<String> titles;
    private ViewPager viewPager;

    private LiveVideoBaseActivity activity;

    public LiveVideoIndicatorAdapter(List<String> titles, @NonNull ViewPager viewPager, LiveVideoBaseActivity activity) {
        this.viewPager = viewPager;
        this.titles = titles;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows titles directly, so titles must be non-null whenever the navigator
        // asks for it.
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.live_video_indicator_layout);
        commonPagerTitleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hiding the input happens only on ACTION_DOWN, so it runs once per touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.setHideInputView();
                }
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires and switches the page.
                return false;
            }
        });
        final TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
        titleText.setText(titles.get(index));
        // The paint is fetched once and toggled in the callbacks; setFakeBoldText on the
        // TextView's own paint changes how this title draws its text.
        final TextPaint paint = titleText.getPaint();
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                paint.setFakeBoldText(true);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                paint.setFakeBoldText(false);
            }

            // The scroll-progress callbacks are empty, so the style switches at select and
            // deselect instead of blending while swiping.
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
                if (viewPager != null) {
                    // index is the final parameter captured when the title was created, so each
                    // title jumps to its own page.
                    viewPager.setCurrentItem(index);
                }
            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below (21dp wide, 3dp tall, red)
        // rather than following the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_red));
        indicator.setLineWidth(UIUtil.dip2px(context, 21));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        return indicator;
    }
}
