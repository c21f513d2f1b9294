/*
 * Base screen that wraps subclass content in a shared layout with a title bar holding back, title,
 * search and right-text controls. initView looks up the bar's views, sets the title from the
 * launching intent, inflates the subclass layout into the content container and hands it to
 * initContentView. initData then wires the bar's clicks and calls initContentData. Subclasses
 * supply the layout and both hooks and may override the click handlers, which by default close the
 * screen, open search, or do nothing.
 */
package com.telrerel.yxg.view.activities.market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.LinearFrameBaseBinding;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/*
 * AppBaseActivity.java
 * classes:com.telrerel.yxg.view.activities.market.AppBaseActivity
 */
public abstract class AppBaseActivity extends BaseActivity<LinearFrameBaseBinding> {
    protected View mBackLayout;
    protected TextView mBackView;
    protected TextView mTitleView;
    protected ImageView mSearchView;
    protected TextView mRightTextView;
    protected LinearLayout mContentLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_base;
    }

    @Override
    protected void initView(LinearFrameBaseBinding mbind) {
        View titleLayout = findViewById(R.id.app_base_title_layout_id);
        mBackLayout = titleLayout.findViewById(R.id.back_icon_layout_id);
        mBackView = titleLayout.findViewById(R.id.back_text_id);
        mTitleView = titleLayout.findViewById(R.id.title_id);
        mSearchView = titleLayout.findViewById(R.id.search_id);
        mRightTextView = titleLayout.findViewById(R.id.right_text_id);
        mContentLayout = findViewById(R.id.app_base_content_layout_id);
        setTitleBar(findViewById(R.id.title_layout_id));
        // The title comes from the "title" extra and falls back to the app name string when that
        // extra is missing or empty. With no extras at all, the title is left unset.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String pageTitle = bundle.getString("title");
            if (TextUtils.isEmpty(pageTitle))
                pageTitle = getString(com.wang.avi.R.string.app_name);
            setTitle(pageTitle);
        }
        try {
            // With a non-null parent, inflate attaches the layout and returns the parent, so
            // initContentView receives mContentLayout itself rather than the inflated child. Any
            // exception from inflating or from initContentView is printed, and startup still
            // continues into initData.
            initContentView(LayoutInflater.from(this).inflate(getContentLayoutResource(), mContentLayout));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.initData();
    }

    /**
     * 用于总的数据初始化内容
     */
    protected final void initData() {
        // Each listener runs the overridable handler before reporting the click to analytics.
        // initContentData runs last, so subclasses see the bar already wired.
        mBackLayout.setOnClickListener(v -> {
            onBackClicked();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mSearchView.setOnClickListener(v -> {
            onSearchClicked(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mRightTextView.setOnClickListener(v -> {
            onRightTextClicked();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        initContentData();
    }

    protected abstract void initContentView(View root);

    protected abstract int getContentLayoutResource();

    protected abstract void initContentData();

    protected void onBackClicked() {
        finish();
    }

    protected void onRightTextClicked() {

    }

    protected void onSearchClicked(View v) {
        NewSearchActivity.start(AppBaseActivity.this);
    }

    /**
     * Both overrides write to mTitleView and so rely on initView having assigned it first.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mTitleView.setText(title);
    }

    @Override
    public void setTitle(int title) {
        super.setTitle(title);
        mTitleView.setText(title);
    }

    public final LinearLayout getChildContentView() {
        return mContentLayout;
    }
}
