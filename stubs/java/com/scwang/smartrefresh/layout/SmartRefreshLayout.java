// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a layout of a header, the content
// and a footer. Pulling the content down past the header's height (where the content cannot scroll up)
// starts a refresh; pulling it up at its end, or scrolling a list to its end with auto load-more on,
// starts a load-more; the listener is called and finishRefresh/finishLoadmore put the content back.
// Headers and footers come from the layout's XML children or from the default creators.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Unlike the library's layout, which also reacts to nested scrolling from its content, this stub
 * moves the header and footer only from touch events that it intercepts and handles itself.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {

    private static DefaultRefreshHeaderCreater headerCreater;
    private static DefaultRefreshFooterCreater footerCreater;

    private static final float DRAG_RATE = 0.5f;
    private static final int DEFAULT_HEIGHT_DP = 60;
    private static final int ANIMATION_MS = 250;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private View scrollable;
    private int headerHeight;
    private int footerHeight;
    private int spinner;
    private ValueAnimator spinnerAnimator;

    private boolean enableRefresh = true;
    private boolean enableLoadmore;
    /** Set once setEnableLoadmore was called: a listener then no longer turns load-more on. */
    private boolean manualLoadmore;
    private boolean enableAutoLoadmore = true;
    private boolean enableOverScrollBounce = true;
    private boolean enableOverScrollDrag = true;
    private boolean loadmoreFinished;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    // ---------------------------------------------------------------- children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content == null) {
            onFinishInflate();
        }
        if (header == null && headerCreater != null) {
            setHeader(headerCreater.createRefreshHeader(getContext(), this));
        }
        if (footer == null && footerCreater != null) {
            setRefreshFooter(footerCreater.createRefreshFooter(getContext(), this));
        }
        View target = findScrollable(content);
        if (target != scrollable) {
            scrollable = target;
            if (scrollable instanceof RecyclerView) {
                ((RecyclerView) scrollable).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0) {
                            loadAtEnd();
                        }
                    }
                });
            } else if (scrollable instanceof AbsListView) {
                ((AbsListView) scrollable).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int first, int visible, int total) {
                        if (total > 0 && first + visible >= total) {
                            loadAtEnd();
                        }
                    }
                });
            }
        }
    }

    /** The content itself, or the first list or scroll view inside it (null: none), whose scroll decides when pulling starts. */
    private static View findScrollable(View view) {
        if (view == null || isScrollView(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only these four view types count as scrolling content in this stub, while the library also
     * recognizes other scrolling views, such as a WebView.
     */
    private static boolean isScrollView(View view) {
        return view instanceof RecyclerView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof NestedScrollView;
    }

    private void setHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        if (header != null) {
            addView(header.getView(), 0, generateDefaultLayoutParams());
        }
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        if (footer != null) {
            addView(footer.getView(), generateDefaultLayoutParams());
            footer.setLoadmoreFinished(loadmoreFinished);
        }
        return this;
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerW = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerH = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int defaultHeight = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childW = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY),
                    lp.leftMargin + lp.rightMargin, lp.width);
            boolean edge = header != null && child == header.getView() || footer != null && child == footer.getView();
            int childH;
            if (edge) {
                childH = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                childH = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(innerH,
                                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY),
                        lp.topMargin + lp.bottomMargin, lp.height);
            }
            child.measure(childW, childH);
            if (header != null && child == header.getView()) {
                int h = child.getMeasuredHeight() > 0 ? child.getMeasuredHeight() : defaultHeight;
                if (h != headerHeight) {
                    headerHeight = h;
                    // The stub passes the header height again as extendHeight, while the library
                    // passes the extra distance a pull may go beyond the header height.
                    header.onInitialized(this, h, h);
                }
            } else if (footer != null && child == footer.getView()) {
                int h = child.getMeasuredHeight() > 0 ? child.getMeasuredHeight() : defaultHeight;
                if (h != footerHeight) {
                    footerHeight = h;
                    footer.onInitialized(this, h, h);
                }
            } else if (child == content) {
                contentHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        if (headerHeight == 0) {
            headerHeight = defaultHeight;
        }
        if (footerHeight == 0) {
            footerHeight = defaultHeight;
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * The header is always placed straight above the content and moves with it, and
     * getSpinnerStyle is never read here, while the library places or scales its header and footer
     * according to their spinner style.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentBottom = top;
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin + spinner;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
            contentBottom = ct + content.getMeasuredHeight() + lp.bottomMargin;
        }
        if (header != null) {
            View v = header.getView();
            int bottom = top + spinner;
            v.layout(left, bottom - v.getMeasuredHeight(), left + v.getMeasuredWidth(), bottom);
        }
        if (footer != null) {
            View v = footer.getView();
            v.layout(left, contentBottom, left + v.getMeasuredWidth(), contentBottom + v.getMeasuredHeight());
        }
    }

    private void moveSpinner(int value) {
        spinner = value;
        requestLayout();
        if (value > 0 && header != null) {
            float percent = value / (float) headerHeight;
            if (state == RefreshState.Refreshing || state == RefreshState.RefreshFinish
                    || state == RefreshState.PullDownCanceled) {
                header.onReleasing(percent, value, headerHeight, headerHeight);
            } else {
                header.onPullingDown(percent, value, headerHeight, headerHeight);
            }
        } else if (value < 0 && footer != null) {
            float percent = -value / (float) footerHeight;
            if (state == RefreshState.Loading || state == RefreshState.LoadFinish
                    || state == RefreshState.PullUpCanceled) {
                footer.onPullReleasing(percent, -value, footerHeight, footerHeight);
            } else {
                footer.onPullingUp(percent, -value, footerHeight, footerHeight);
            }
        }
    }

    private void animateSpinner(int target, Runnable end) {
        if (spinnerAnimator != null) {
            spinnerAnimator.cancel();
        }
        if (spinner == target) {
            if (end != null) {
                end.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(spinner, target);
        spinnerAnimator = animator;
        animator.setDuration(ANIMATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> moveSpinner((int) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (spinnerAnimator == animator) {
                    spinnerAnimator = null;
                }
                if (!canceled && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    // ---------------------------------------------------------------- touch

    private boolean canScrollUp() {
        View v = scrollable != null ? scrollable : content;
        return v != null && v.canScrollVertically(-1);
    }

    private boolean canScrollDown() {
        View v = scrollable != null ? scrollable : content;
        return v != null && v.canScrollVertically(1);
    }

    private boolean canPullDown() {
        return (enableRefresh || enableOverScrollDrag) && !canScrollUp();
    }

    private boolean canPullUp() {
        return (enableLoadmore && !loadmoreFinished || enableOverScrollDrag) && !canScrollDown();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state != RefreshState.None) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown() || dy < -touchSlop && canPullUp()) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return state == RefreshState.None && (canPullDown() || canPullUp());
            case MotionEvent.ACTION_MOVE:
                if (state != RefreshState.None && !isPulling()) {
                    return false;
                }
                // The stub damps the pull linearly by half with no upper limit, unlike the
                // library, which damps harder the further the pull goes and caps it at a multiple
                // of the header height.
                int offset = (int) ((ev.getY() - downY) * DRAG_RATE);
                if (offset > 0 && !canPullDown() || offset < 0 && !canPullUp()) {
                    offset = 0;
                }
                if (offset > 0) {
                    setState(enableRefresh && offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (offset < 0) {
                    boolean canLoad = enableLoadmore && !loadmoreFinished;
                    setState(canLoad && -offset >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
                }
                moveSpinner(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                onRelease();
                return true;
        }
        return false;
    }

    private boolean isPulling() {
        return state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh
                || state == RefreshState.PullToUpLoad || state == RefreshState.ReleaseToLoad;
    }

    private void onRelease() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadmore();
        } else if (spinner > 0) {
            setState(RefreshState.PullDownCanceled);
            animateSpinner(0, () -> setState(RefreshState.None));
        } else if (spinner < 0) {
            setState(RefreshState.PullUpCanceled);
            animateSpinner(0, () -> setState(RefreshState.None));
        } else if (isPulling()) {
            setState(RefreshState.None);
        }
    }

    private void loadAtEnd() {
        if (enableAutoLoadmore && enableLoadmore && !loadmoreFinished && state == RefreshState.None && !canScrollDown()) {
            startLoadmore();
        }
    }

    // ---------------------------------------------------------------- states

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight, null);
        if (header != null) {
            header.onStartAnimator(this, headerHeight, headerHeight);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        setState(RefreshState.Loading);
        animateSpinner(-footerHeight, null);
        if (footer != null) {
            footer.onStartAnimator(this, footerHeight, footerHeight);
        }
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    private void finish(RefreshInternal edge, RefreshState finishState, boolean success) {
        setState(finishState);
        int delay = edge == null ? 0 : edge.onFinish(this, success);
        Runnable back = () -> animateSpinner(0, () -> {
            if (state == finishState) {
                setState(RefreshState.None);
            }
        });
        if (delay > 0) {
            postDelayed(back, delay);
        } else {
            back.run();
        }
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (state != RefreshState.None || !enableLoadmore || loadmoreFinished) {
            return false;
        }
        startLoadmore();
        return true;
    }

    /**
     * This finishes at once, as the no-argument finishLoadmore below does, while the library's
     * no-argument forms wait a short delay that depends on how long the refresh or load has been
     * running.
     */
    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            finish(header, RefreshState.RefreshFinish, success);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        if (state == RefreshState.Loading) {
            finish(footer, RefreshState.LoadFinish, success);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmoreWithNoMoreData() {
        finishLoadmore(true);
        return setLoadmoreFinished(true);
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setLoadmoreFinished(false);
    }

    @Override
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        if (footer != null) {
            footer.setLoadmoreFinished(finished);
        }
        return this;
    }

    // ---------------------------------------------------------------- settings

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        manualLoadmore = true;
        enableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
        return this;
    }

    /** Kept: a fling that hits the content's end does not bounce the content in this stand-in. */
    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enable) {
        enableOverScrollBounce = enable;
        return this;
    }

    /** Whether the content may be dragged past its edges (without refreshing) where that is off. */
    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enable) {
        enableOverScrollDrag = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        if (listener != null && !manualLoadmore) {
            enableLoadmore = true;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        if (listener != null && !manualLoadmore) {
            enableLoadmore = true;
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    @Override
    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    @Override
    public boolean isEnableLoadmore() {
        return enableLoadmore;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return this;
    }
}
