/*
 * Extends ZYBannerView with a dot indicator row laid over the bottom of the frame and two extra
 * click paths on each page. setPages lets the base class set up the adapter, then rebuilds one dot
 * per data item, and a page-change listener recolours the dots for the real position on each
 * selection. When the indicator is shown, the pager gets a bottom margin of the same height so
 * pages do not sit under the dots.
 */
package com.telrerel.yxg.view.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.prod.R;

import java.util.List;

/**
 * 竞猜轮播：在 ZYBannerView 的翻页之上，页面下方有圆点指示器（setIndicatorVisible），
 * 页面里的两个选项（id tv_guess_left / tv_guess_right）点击回调 PageClickListener，
 * 整页点击、长按回调 BannerPageClickListener；getLines 给出竞猜标题（id tv_guess_title）最多占几行。
 */
public class GuessBannerView extends ZYBannerView {

    /** 指示器占的高度，dp */
    private static final int INDICATOR_HEIGHT = 10;

    private final LinearLayout mIndicator;
    private final float mDensity;
    private boolean mIndicatorVisible = true;
    private PageClickListener mGuessClickListener;
    private BannerPageClickListener mBannerPageClickListener;

    public GuessBannerView(Context context) {
        this(context, null);
    }

    public GuessBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stored once for dp(), which converts every size used here.
        mDensity = context.getResources().getDisplayMetrics().density;
        mIndicator = new LinearLayout(context);
        mIndicator.setGravity(Gravity.CENTER);
        // Added after the pager, so the row draws over the frame's bottom 10dp.
        addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, dp(INDICATOR_HEIGHT), Gravity.BOTTOM));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // In loop mode pager indices run into the thousands, so they are reduced to a data
                // index before choosing the dot.
                selectIndicator(getRealPosition(position));
            }
        });
    }

    public void setBannerPageClickListener(PageClickListener listener) {
        mGuessClickListener = listener;
    }

    /**
     * Stored for clicks on the whole page; bindPageClicks reads it only when a page is tapped.
     */
    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mBannerPageClickListener = listener;
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorVisible = visible;
        updateIndicatorVisibility();
    }

    @Override
    public <T> void setPages(List<T> datas, BannerPageFactory factory) {
        super.setPages(datas, factory);
        mIndicator.removeAllViews();
        // One 5dp dot with 3dp margins on each side per data item, so each dot takes 11dp of
        // width; selectIndicator applies the colours.
        for (int i = 0; i < getRealCount(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(5), dp(5));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicator.addView(dot, lp);
        }
        // The base setPages moved the pager before these dots existed, so the selected dot is
        // coloured here for the start index; for example, 4 items in loop mode start at 1000,
        // which is dot 0.
        selectIndicator(getRealPosition(mViewPager.getCurrentItem()));
        updateIndicatorVisibility();
    }

    /**
     * 停止自动翻页
     */
    public void stop() {
        pause();
    }

    /**
     * 已显示的页面里竞猜标题最多占几行（至少 1 行）
     */
    public int getLines() {
        // Starting at 1 keeps the result at least one even when no page has a title view.
        int lines = 1;
        // Only pages the pager currently holds as children are checked, so the result can change
        // as pages are created; a TextView that has not been laid out reports 0 lines.
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View title = mViewPager.getChildAt(i).findViewById(R.id.tv_guess_title);
            if (title instanceof TextView) {
                lines = Math.max(lines, ((TextView) title).getLineCount());
            }
        }
        return lines;
    }

    /**
     * Overrides the base page click, so pages built here use only this class's two listeners.
     */
    @Override
    protected void bindPageClicks(View page, final int position) {
        page.setOnClickListener(v -> {
            if (mBannerPageClickListener != null) {
                mBannerPageClickListener.onPageClick(v, position, mDatas);
            }
        });
        page.setOnLongClickListener(v -> {
            if (mBannerPageClickListener == null) {
                // Returning false when no listener is set leaves the long press unconsumed.
                return false;
            }
            mBannerPageClickListener.onPageLongClick(v, position, mDatas);
            return true;
        });
        // The option listener is read when a page is built, so pages created before it was set
        // never get left or right handlers.
        if (mGuessClickListener == null) {
            return;
        }
        View left = page.findViewById(R.id.tv_guess_left);
        if (left != null) {
            left.setOnClickListener(v -> mGuessClickListener.onGuessLeftClick(v, position, mDatas));
        }
        View right = page.findViewById(R.id.tv_guess_right);
        if (right != null) {
            right.setOnClickListener(v -> mGuessClickListener.onGuessRightClick(v, position, mDatas));
        }
    }

    private void updateIndicatorVisibility() {
        // Shown only when enabled and there are at least two items; a single item hides the dots
        // and drops the pager's bottom margin to 0.
        boolean show = mIndicatorVisible && getRealCount() > 1;
        mIndicator.setVisibility(show ? VISIBLE : GONE);
        // ZYBannerView adds the pager with FrameLayout params, which carry margins; the margin set
        // here feeds the height sum in its onMeasure.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams();
        lp.bottomMargin = show ? dp(INDICATOR_HEIGHT) : 0;
        mViewPager.setLayoutParams(lp);
    }

    private void selectIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            // Builds a new oval drawable for each dot on every call: red for the selected index,
            // grey for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.parseColor("#E93030") : Color.parseColor("#D8D8D8"));
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel; for example, 10dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28.
        return (int) (dp * mDensity + 0.5f);
    }

    /**
     * 竞猜的两个选项被点击
     */
    public interface PageClickListener {
        <T> void onGuessLeftClick(View view, int position, List<T> data);

        <T> void onGuessRightClick(View view, int position, List<T> data);
    }

    /**
     * 整页点击、长按
     */
    public interface BannerPageClickListener {
        <T> void onPageClick(View view, int position, List<T> data);

        <T> void onPageLongClick(View view, int position, List<T> data);
    }
}
