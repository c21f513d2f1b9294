/*
 * Draws a row of small dot views for paging, with one dot highlighted. setPointCount must run
 * first, since it builds both the dots and the list that selectPoint indexes. selectPoint then
 * swaps the selected and normal backgrounds between two indices.
 */
package com.telrerel.yxg.view.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.yxg.prod.R;

import java.util.ArrayList;

/**
 *<br> ClassName:   EmojiIndicatorView
 *<br> Description: 表情分页的指示点
 */
public class EmojiIndicatorView extends LinearLayout {

    private Context context;
    private int pointSizeDp = 6;
    private int pointSizePx;
    private int marginDp = 10;
    private int pointMarginPx;
    private ArrayList<View> indicatorViews;

    public EmojiIndicatorView(Context context){
        this(context,null);
    }
    public EmojiIndicatorView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }
    public EmojiIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Sizes are converted to pixels once here: 6 dp dots with 10 dp gaps.
        pointSizePx = DensityUtils.dp2px(pointSizeDp);
        pointMarginPx = DensityUtils.dp2px(marginDp);
    }

    /**
     * 设定indicator有多少个点
     * @param count
     */
    public void setPointCount(int count){
        // Replaces both the list and every child view, so each call rebuilds the row from scratch;
        // a count of 0 leaves an empty row.
        indicatorViews = new ArrayList<>();
        removeAllViews();
        for(int i=0 ; i<count ; i++){
            View view = new View(context);
            LayoutParams params = new LayoutParams(pointSizePx,pointSizePx);
            // Only dots after the first get a left margin, so the gaps fall between dots and not
            // before the first one.
            if(i != 0)
                params.leftMargin = pointMarginPx;
            view.setLayoutParams(params);
            if(i == 0){
                view.setBackgroundResource(R.drawable.shape_emoji_indicator_point_select);
            }else{
                view.setBackgroundResource(R.drawable.shape_emoji_indicator_point_nomal);
            }
            indicatorViews.add(view);
            addView(view);
        }
    }

    /**
     * 选中position位置的点，并取消old位置的点的选中状态
     * @param old
     * @param position
     */
    public void selectPoint(int old,int position){
        // Negative or equal indices both collapse to 0, so the two background calls below act on
        // the first dot; an index at or past the dot count throws from ArrayList.get.
        if(old<0 || position<0 || position == old){
            old = 0;
            position = 0;
        }
        View oldView = indicatorViews.get(old);
        View currentView = indicatorViews.get(position);
        currentView.setBackgroundResource(R.drawable.shape_emoji_indicator_point_select);
        oldView.setBackgroundResource(R.drawable.shape_emoji_indicator_point_nomal);
    }
}
