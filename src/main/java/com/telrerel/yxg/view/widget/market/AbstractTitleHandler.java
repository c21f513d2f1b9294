/*
 * Drives a row of underlined tab titles and an optional ViewPager. The constructor gets the titles
 * from the subclass and wraps them in an UnderlineHelper. The helper's selection callback moves
 * the pager to the matching page, and a default tab is selected. Until setViewPager is called,
 * clicks only move the underline.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.OnItemSelectedListener;

import java.util.List;

/**
 * 标题切换处理基类
 */
public abstract class AbstractTitleHandler {
    Context                 mContext;
    protected UnderlineHelper mUnderlineHelper;
    /**
     * 页卡内容
     */
    private ViewPager mViewPager;
    protected LinearLayout  mMenuLayout;//菜单布局
    protected int mSize;

    public AbstractTitleHandler(View rootView, int defaultTabs) {
        this.mContext = rootView.getContext();

        final List<UnderlineTextView> titles = initTitles(rootView);
        final int size = titles == null ? 0 : titles.size();

        // An out-of-range default falls back to tab 0, for example 5 with three titles, or any
        // value when there are no titles.
        if (defaultTabs < 0 || defaultTabs >= size) {
            defaultTabs = 0;
        }

        mUnderlineHelper = new UnderlineHelper(titles);
        mUnderlineHelper.setOnItemSelectedListener(new OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(View view, Integer position, int selectPosition) {
                clickTab(selectPosition);
            }
        });

        // The subclass hook runs after the listener is attached and before the default selection.
        initUnderlineHelper(mUnderlineHelper);

        //设置默认选中Item
        mUnderlineHelper.setCurrentItem(defaultTabs);
        final int selectIndex = defaultTabs;
        // Posting delays the page switch until after the constructor's caller returns, so a
        // ViewPager set right after construction still gets the default page.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                clickTab(selectIndex);
            }
        });

        mMenuLayout = rootView.findViewById(R.id.menu_layout_id);
        mSize = mUnderlineHelper.size();
    }

    /**
     * 跳转到viewpager的对应页面,并选中下标为position的标题
     */
    private void clickTab(int position) {
        // Negative positions are ignored, and any exception from selecting or paging is printed
        // and swallowed.
        if (position >= 0) {
            try {
                setCurrentItem(position);
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化View
     */
    protected abstract List<UnderlineTextView> initTitles(View rootView);

    protected void initUnderlineHelper(UnderlineHelper mUnderlineHelper) {

    }

    /**
     * 设置选中项
     */
    public final void setCurrentItem(int index) {
        mUnderlineHelper.setCurrentItem(index);
    }

    public final void setViewPager(ViewPager viewpager) {
        mViewPager = viewpager;
    }
}
