/*
 * Builds a white vertical panel in three parts: a header row with a title and a "more" text, a
 * content LinearLayout that item rows are added to, and a footer text that starts hidden.
 * setSection writes the title and subtitle and then runs showHotSection, which makes the header
 * and content visible and calls initContentView, initItemViews and initListeners in that order.
 * Subclasses override the first two of these hooks, which are empty here. Clicking the footer
 * flips the expanded flag, hides or shows only the content area, and reports the new state. Every
 * listener is kept in a field and read when a click happens.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.callback.ItemSelectCallback;
import com.telrerel.yxg.utils.market.BUtils;

import java.io.Serializable;

/**
 * 行情首页的一个版块：标题栏（标题 + 更多）、内容区、底部展开/收起
 *
 * @param <T> 条目数据
 */
public class SectionLayout<T> extends LinearLayout {

    protected View headerView;
    protected TextView titleView;
    protected TextView moreView;
    protected LinearLayout contentView;
    protected TextView footerView;
    protected ItemSelectCallback onItemSelectedListener;
    private View.OnClickListener mOnMoreClickListener;
    private OnExpandClickListener mOnExpandClickListener;
    private SectionItem mSection;
    /**
     * This starts true to match the content area, which is visible when the panel is built.
     */
    private boolean mExpanded = true;

    public SectionLayout(Context context) {
        this(context, null);
    }

    public SectionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = BUtils.dp2px(15);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(pad, 0, pad, 0);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setTextColor(Color.parseColor("#222222"));
        moreView = new TextView(context);
        moreView.setTextSize(13);
        moreView.setTextColor(Color.parseColor("#999999"));
        // The title takes all remaining width because of weight 1, so the "more" text stays pinned
        // to the right at its own width.
        header.addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(moreView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView = header;
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(44)));

        contentView = new LinearLayout(context);
        contentView.setOrientation(VERTICAL);
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextSize(12);
        footerView.setTextColor(Color.parseColor("#999999"));
        // The footer starts GONE, so the expand and collapse toggle cannot be reached until
        // something makes it visible.
        footerView.setVisibility(GONE);
        addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(30)));
    }

    /**
     * 设置版块配置，并展示
     */
    public void setSection(SectionItem section) {
        // A null section is accepted: the title and subtitle are cleared and the hooks still run.
        mSection = section;
        setTag(section);
        titleView.setText(section == null ? "" : section.title);
        moreView.setText(section == null ? "" : section.subTitle);
        // The "more" view carries the section as its tag, so the click handler can read the
        // section's configuration from the clicked view.
        moreView.setTag(section);
        // Every call to setSection re-runs the hooks and re-installs the click listeners on the
        // "more" and footer views.
        showHotSection();
    }

    public SectionItem getSection() {
        return mSection;
    }

    /**
     * 展示版块：默认显示标题栏和内容区
     */
    protected void showHotSection() {
        headerView.setVisibility(VISIBLE);
        contentView.setVisibility(VISIBLE);
        // The order matters to subclasses: the content container is set up first, then the item
        // views, then the listeners that may refer to them.
        initContentView();
        initItemViews();
        initListeners();
    }

    protected void initContentView() {
    }

    protected void initItemViews() {
    }

    protected void initListeners() {
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMoreClickListener != null) {
                    mOnMoreClickListener.onClick(v);
                }
            }
        });
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped before the listener is notified, so the callback receives
                // the new value, for example false right after a collapse.
                setExpanded(!mExpanded);
                if (mOnExpandClickListener != null) {
                    mOnExpandClickListener.onExpandClick(SectionLayout.this, mExpanded);
                }
            }
        });
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        // Only the content area is toggled, while the header and footer stay as they are.
        contentView.setVisibility(expanded ? VISIBLE : GONE);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * 向内容区添加一个条目视图
     */
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        contentView.addView(view, params);
    }

    public View getItemView(int index) {
        // An index outside 0 to childCount-1 returns null instead of throwing, for example -1 or
        // the item count itself.
        return index >= 0 && index < contentView.getChildCount() ? contentView.getChildAt(index) : null;
    }

    public int getItemCount() {
        return contentView.getChildCount();
    }

    protected boolean isScrollable() {
        return false;
    }

    public void setOnItemSelectedListener(ItemSelectCallback listener) {
        onItemSelectedListener = listener;
    }

    public void setOnMoreClickListener(View.OnClickListener listener) {
        mOnMoreClickListener = listener;
    }

    public void setOnExpandClickListener(OnExpandClickListener listener) {
        mOnExpandClickListener = listener;
    }

    /**
     * 版块配置：类型、标题、副标题
     */
    public static class SectionItem implements Serializable {
        /**
         * The type is fixed when the object is built, while the title and subtitle stay public and
         * can be changed later.
         */
        private final int type;
        public String title;
        public String subTitle;

        public SectionItem(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public interface OnExpandClickListener {
        void onExpandClick(SectionLayout<?> layout, boolean expanded);
    }
}
