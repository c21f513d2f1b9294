/*
 * Drives a detail page's title bar: the constructor looks up the title, subtitle and icon views
 * under one root view, colours both texts, and registers this object as click handler for five
 * views, whose clicks onAvoidDoubleClick routes to one OnCommonDetailTitleClickListener. The
 * subtitle alternates between a stock code and a price-plus-change string, and showMode records
 * which one is shown. A switch between the two runs AppUtil.startAnimationForView on the subtitle
 * and writes the new text only in that animation's end callback. Both handle methods return at
 * once while the subtitle is not VISIBLE, leaving showMode unchanged.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;
import com.telrerel.yxg.utils.market.BUtils;

/**
 * 详情页面的标题处理类<br/>
 */
public class CommonDetailTitleHandler extends AvoidDoubleClickListener {
    /**
     * Values for showMode; 0 matches its initial value, so the first handlePriceAndChangePct call
     * on a visible subtitle takes the animated branch.
     */
    private static final int STOCK_CODE = 0;
    private static final int CHANGE_PCT = 1;
    /**
     * Cleared when a switch to price mode starts and set in that animation's end callback; while
     * it is false, handlePriceAndChangePct drops updates, so the pending callback is the only
     * writer.
     */
    private boolean isAnimationEnd = false;
    /**
     * 记录当前副标题的显示内容<br/>
     * 0：显示的是代码，1：显示的是涨跌幅<br/>
     */
    private int showMode = 0;
    private TextView mTitleView;
    private TextView mSubtitleView;
    private CommonDetailTitleHandler.OnCommonDetailTitleClickListener mListener;
    private View mLeftLayout;
    private View mRightLayout;
    private View mRootView;

    /**
     * Each looked-up view is dereferenced right away, so rootView must contain all of these ids or
     * construction throws a NullPointerException.
     */
    public CommonDetailTitleHandler(View rootView) {
        mRootView = rootView;
        mTitleView = rootView.findViewById(R.id.title_id);
        mSubtitleView = rootView.findViewById(com.telrerel.yxg.R.id.sub_title_id);
        mTitleView.setTextColor(rootView.getResources().getColor(com.telrerel.yxg.R.color.black03));
        mSubtitleView.setTextColor(rootView.getResources().getColor(com.telrerel.yxg.R.color.black03));
        mLeftLayout = rootView.findViewById(com.telrerel.yxg.R.id.left_icon_layout_id);
        mRightLayout = rootView.findViewById(com.telrerel.yxg.R.id.right_icon_layout_id);

        // The back icon and its layout both map to onBackClicked in onAvoidDoubleClick.
        rootView.findViewById(R.id.back_icon_layout_id).setOnClickListener(this);
        rootView.findViewById(R.id.back_icon_id).setOnClickListener(this);
        mLeftLayout.setOnClickListener(this);
        mRightLayout.setOnClickListener(this);
        rootView.findViewById(com.telrerel.yxg.R.id.search_layout_id).setOnClickListener(this);
    }

    /**
     * With no listener set, or after passing null, onAvoidDoubleClick ignores every click.
     */
    public void setOnCommonDetailTitleClickListener(CommonDetailTitleHandler.OnCommonDetailTitleClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置主标题
     **/
    public void setTitle(String title) {
        mTitleView.setText(title);
    }


    /**
     * 设置副标题
     **/
    public void setSubtitle(String title) {
        mSubtitleView.setText(title);
    }

    /**
     * 获取标题
     **/
    public String getTitle() {
        return mTitleView.getText().toString();
    }

    /**
     * 设置副标题的可见性状态
     **/
    public void setSubtitleVisible(int visibility) {
        mSubtitleView.setVisibility(visibility);
    }

    /**
     * 整个标题栏的可见性（板块详情不显示标题栏）
     */
    public void setVisibility(int visibility) {
        mRootView.setVisibility(visibility);
    }

    /**
     * 隐藏左右两侧的标志翻转
     */
    public void hideLeftRightChangeIcon() {
        // INVISIBLE keeps the space the two layouts take in the layout, unlike GONE.
        if (mLeftLayout != null) {
            mLeftLayout.setVisibility(View.INVISIBLE);
        }

        if (mRightLayout != null) {
            mRightLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAvoidDoubleClick(View view) {
        if (this.mListener != null) {
            // Ids other than the five registered in the constructor match no branch and produce no
            // callback.
            int viewId = view.getId();
            if (viewId == R.id.back_icon_id || viewId == R.id.back_icon_layout_id) {
                this.mListener.onBackClicked(view);
            } else if (viewId == com.telrerel.yxg.R.id.left_icon_layout_id) {
                this.mListener.onLeftIconClicked(view);
            } else if (viewId == com.telrerel.yxg.R.id.right_icon_layout_id) {
                this.mListener.onRightIconClicked(view);
            } else if (viewId == com.telrerel.yxg.R.id.search_layout_id) {
                this.mListener.onSearchClicked(view);
            }
        }
    }

    /**
     * Receives the clicks dispatched by onAvoidDoubleClick, each with the view that was clicked.
     */
    public interface OnCommonDetailTitleClickListener {
        /**
         * 返回按钮的点击事件处理
         **/
        void onBackClicked(View view);

        /**
         * 左侧按钮的点击事件处理
         *
         * @param view 被点击的view
         */
        void onLeftIconClicked(View view);

        /**
         * 右侧按钮的点击事件处理
         *
         * @param view 被点击的view
         */
        void onRightIconClicked(View view);

        /**
         * 搜索按钮的点击事件处理
         **/
        void onSearchClicked(View view);
    }

    /**
     * Shows price and updown with colorResId passed straight to setTextColor. Coming from code
     * mode it animates first and writes at animation end; already in price mode it writes
     * immediately, but only once that earlier animation has ended.
     */
    public void handlePriceAndChangePct(String price, String updown, int colorResId) {
        if (mSubtitleView.getVisibility() != View.VISIBLE) {
            return;
        }

        // Example: price "12.30" and updown "+1.5%" give "12.30\t\t+1.5%"; the variable is final
        // so the animation callback can capture it.
        final String text = price + "\t\t" + updown;
        // 从显示股票代码切换到显示涨跌幅
        if (showMode == STOCK_CODE) {
            // Cleared before the animation starts so price updates arriving during it are skipped
            // by the else branch.
            isAnimationEnd = false;
            AppUtil.startAnimationForView(mSubtitleView, 1f, 0f,
                200L, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isAnimationEnd = true;
                        mSubtitleView.setTextColor(colorResId);
                        mSubtitleView.setText(text);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
        } else {
            // Example: a first call starts the animation; a second call made before it ends
            // arrives here with isAnimationEnd false and is dropped, so the callback shows the
            // first call's text until the next call.
            if (isAnimationEnd) {
                mSubtitleView.setTextColor(colorResId);
                mSubtitleView.setText(text);
            }
        }
        // Set right after the animation starts, not in its callback, so calls made during the
        // animation take the else branch instead of starting another animation.
        showMode = CHANGE_PCT;
    }

    /**
     * 副标题切换为显示股票代码<br/>
     */
    public void handleStockCode(String code) {
        if (mSubtitleView.getVisibility() != View.VISIBLE) {
            return;
        }
        // 从显示涨跌幅切换到显示股票代码
        if (showMode != STOCK_CODE) {
            // showMode becomes STOCK_CODE at once, so a second handleStockCode call before this
            // animation ends writes directly, and then the callback overwrites it with this call's
            // code.
            AppUtil.startAnimationForView(mSubtitleView, 1f, 0f,
                200L, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mSubtitleView.setTextColor(BUtils.getColor(com.telrerel.yxg.R.color.black03));
                        mSubtitleView.setText(code);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
        } else {
            // Already showing a code, the new code and the black03 colour are applied directly
            // with no animation.
            mSubtitleView.setTextColor(BUtils.getColor(com.telrerel.yxg.R.color.black03));
            mSubtitleView.setText(code);
        }
        showMode = STOCK_CODE;
    }
}
