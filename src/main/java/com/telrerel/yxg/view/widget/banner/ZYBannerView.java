/*
 * Drives a ViewPager through a private PagerAdapter that builds each page on demand from a factory
 * holder bound to mDatas. With looping on and more than one item, the adapter reports 500 times
 * the item count, setPages starts in the middle, and getRealPosition maps any pager index back to
 * a data index by modulo. Auto-advance is a main-thread Handler posting mTurnRunnable, which
 * re-posts itself while mRunning is true; a finger down, pause and detaching remove the pending
 * post. Subclasses hook in through bindPageClicks, getRealCount and getRealPosition.
 */
package com.telrerel.yxg.view.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：setPages 设数据和页面 holder，setCanLoop(true) 时首尾相接并每 delayedTime 毫秒自动翻页，
 * start 开始、pause 暂停自动翻页；手指按住时不翻页。点击页面回调 PageClickListener。
 */
public class ZYBannerView extends FrameLayout {

    /** 可循环时虚拟的页数是真实页数的倍数，从中间开始，左右都能一直翻 */
    private static final int LOOP_MULTIPLE = 500;

    protected final ViewPager mViewPager;
    /**
     * Never null after setPages, which turns a null argument into an empty list, so getRealCount
     * always has a list to size.
     */
    protected List<?> mDatas = new ArrayList<>();
    private BannerPageFactory mFactory;
    private PageClickListener mPageClickListener;
    private boolean mCanLoop = true;
    private int mDelayedTime = 3000;
    /**
     * True only from a start() call with looping on until pause(); mTurnRunnable and touch release
     * check it before posting again.
     */
    private boolean mRunning;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTurnRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the chain when paused or with 0 or 1 items; it does not post again, so only
            // start() resumes it.
            if (!mRunning || getRealCount() <= 1) {
                return;
            }
            // Moves one pager index with animation; in loop mode the modulo wraps the data, e.g.
            // with 3 items index 752 shows item 2 and 753 shows item 0.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            mHandler.postDelayed(this, mDelayedTime);
        }
    };

    public ZYBannerView(Context context) {
        this(context, null);
    }

    public ZYBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerPageClickListener(PageClickListener listener) {
        mPageClickListener = listener;
    }

    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    /**
     * Rebuilds only when the value changes and pages exist, because the page count and start index
     * depend on it; mRunning is left as it was.
     */
    public void setCanLoop(boolean canLoop) {
        if (mCanLoop == canLoop) {
            return;
        }
        mCanLoop = canLoop;
        if (mFactory != null) {
            setPages(mDatas, mFactory);
        }
    }

    public <T> void setPages(List<T> datas, BannerPageFactory factory) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mFactory = factory;
        // A new adapter on every call makes the pager drop and rebuild all its pages.
        mViewPager.setAdapter(new BannerAdapter());
        int start = 0;
        // For example, 4 items with looping start at 500 / 2 * 4 = 1000, which maps to item 0 and
        // leaves 1000 pages to swipe left.
        if (mCanLoop && getRealCount() > 1) {
            start = LOOP_MULTIPLE / 2 * getRealCount();
        }
        mViewPager.setCurrentItem(start, false);
    }

    @SuppressWarnings("unchecked")
    private View createPage(final int position) {
        // Each page gets a fresh holder; position is already a data index, and a factory must have
        // been set by setPages.
        BannerPageHolder holder = mFactory.createHolder();
        View view = holder.createView(getContext());
        holder.bind(getContext(), position, mDatas.get(position));
        bindPageClicks(view, position);
        return view;
    }

    /**
     * 页面的点击：整页点击回调 PageClickListener
     */
    protected void bindPageClicks(View page, final int position) {
        page.setOnClickListener(v -> {
            if (mPageClickListener != null) {
                mPageClickListener.onPageClick(v, position, mDatas);
            }
        });
    }

    protected int getRealCount() {
        return mDatas.size();
    }

    /**
     * 当前显示的是第几条数据
     */
    protected int getRealPosition(int pagerPosition) {
        int count = getRealCount();
        // Guards the modulo against zero items; pager index 1001 with 4 items gives 1.
        return count == 0 ? 0 : pagerPosition % count;
    }

    /**
     * 开始自动翻页（可循环且多于一页时）
     */
    public void start() {
        // Removing first stops repeated start() calls from stacking posts; with looping off
        // nothing is scheduled, and with one item the runnable exits on its first run.
        mHandler.removeCallbacks(mTurnRunnable);
        mRunning = mCanLoop;
        if (mRunning) {
            mHandler.postDelayed(mTurnRunnable, mDelayedTime);
        }
    }

    /**
     * 暂停自动翻页
     */
    public void pause() {
        mRunning = false;
        mHandler.removeCallbacks(mTurnRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不固定时取已生成页面的最高高度
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < mViewPager.getChildCount(); i++) {
                View page = mViewPager.getChildAt(i);
                // Each page is measured with unbounded height to learn its natural height; only
                // pages the pager currently holds count.
                page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, page.getMeasuredHeight());
            }
            MarginLayoutParams lp = (MarginLayoutParams) mViewPager.getLayoutParams();
            // Adds the pager's margins, such as GuessBannerView's indicator margin, and this
            // view's padding; resolveSize then caps it at an AT_MOST limit before EXACTLY is
            // forced on super.
            height += lp.topMargin + lp.bottomMargin + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(resolveSize(height, heightMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A finger down cancels the pending turn so the page does not flip under the
                // finger; release re-arms a full delay only if running.
                mHandler.removeCallbacks(mTurnRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mRunning) {
                    mHandler.removeCallbacks(mTurnRunnable);
                    mHandler.postDelayed(mTurnRunnable, mDelayedTime);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending post while mRunning keeps its value; nothing here reschedules when the
        // view is attached again.
        mHandler.removeCallbacks(mTurnRunnable);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count = getRealCount();
            // For example, 3 items in loop mode give 1500 pages; one item or looping off gives the
            // real count.
            return mCanLoop && count > 1 ? count * LOOP_MULTIPLE : count;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are rebuilt on every instantiation and nothing is recycled; destroyItem only
            // removes the view.
            View view = createPage(getRealPosition(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object returned by instantiateItem is the page view itself.
            return view == object;
        }
    }

    public interface PageClickListener {
        <T> void onPageClick(View view, int position, List<T> data);
    }
}
