/*
 * Defers data loading until a page's view exists and the page has been shown, then calls
 * lazyloadData once per created view. Each visibility signal (setUserVisibleHint(true),
 * onHiddenChanged(false), onFragmentShown, or the state checked in onViewCreated) sets isVisible
 * and runs the same prepareLazyload check.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.os.Bundle;
import android.view.View;

import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;

/**
 * 行情子页面基类：在视图创建完成且对用户可见时，只调用一次 {@link #lazyloadData()}
 */
public abstract class NewBaseFragment extends DzBaseFragment {

    private boolean isViewInitiated;
    private boolean isDataInitiated;
    /**
     * This flag is only ever set to true. After onDestroyView resets the other two flags, a
     * recreated view therefore loads again directly from onViewCreated.
     */
    private boolean isVisible;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewInitiated = true;
        // 没有放在 ViewPager 里的页面不会收到 setUserVisibleHint，按当前状态判断
        if (getUserVisibleHint() && !isHidden()) {
            isVisible = true;
        }
        prepareLazyload();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            prepareLazyload();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisible = true;
            prepareLazyload();
        }
    }

    @Override
    protected void onFragmentShown(boolean isInitDone) {
        super.onFragmentShown(isInitDone);
        isVisible = true;
        prepareLazyload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitiated = false;
        isDataInitiated = false;
    }

    private void prepareLazyload() {
        // A visibility signal that arrives before the view exists only records isVisible; loading
        // then waits until onViewCreated.
        if (isViewInitiated && isVisible && !isDataInitiated) {
            isDataInitiated = true;
            lazyloadData();
        }
    }

    /**
     * 第一次对用户可见时加载数据
     */
    protected void lazyloadData() {
    }
}
