/*
 * Tab bar whose titles come from createTabs. initTitles is final, so subclasses supply tabs only
 * through that hook. bindViewPager and selectTab forward to the base class's ViewPager and item
 * selection.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 沪深港通标签栏：标签由子类给出，切换逻辑同 {@link AbstractTitleHandler}
 */
public abstract class HshkTabsBase extends AbstractTitleHandler {

    public HshkTabsBase(View outerView, int initPos) {
        super(outerView, initPos);
    }

    @Override
    protected final List<UnderlineTextView> initTitles(View rootView) {
        return createTabs(rootView);
    }

    protected abstract List<UnderlineTextView> createTabs(View v);

    public void bindViewPager(ViewPager viewPager) {
        setViewPager(viewPager);
    }

    public void selectTab(int position) {
        setCurrentItem(position);
    }
}
