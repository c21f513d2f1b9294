/*
 * State pager with one page per list item: subclasses build the pages, and getItem adds the item
 * under "object" (when it is Serializable) and the position under "arg", without overwriting keys
 * the subclass already set. instantiateItem and destroyItem keep a position-to-fragment map of
 * live pages, which getFragment and showFragment read.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;

import java.io.Serializable;
import java.util.List;

/**
 * 详情页左右翻页的适配器：每一页是一个证券，页面由子类创建；创建时把该页的证券（object）和
 * 位置（arg）放进页面参数。showFragment 让当前页显示、其余页隐藏。
 */
public abstract class AbsCommonDetailAdapter<T> extends FragmentStatePagerAdapter {

    private final List<T> mData;
    private final SparseArray<Fragment> mFragments = new SparseArray<>();

    public AbsCommonDetailAdapter(FragmentManager fm, List<T> data) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the user-visible-hint callbacks instead of limiting
        // the lifecycle to the current page.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.mData = data;
    }

    protected abstract Fragment createFragment(int position);

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = createFragment(position);
        // Reuses arguments set by createFragment so its own keys survive; keys already present
        // take priority over the defaults added below.
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        T item = getItemData(position);
        if (item instanceof Serializable && !args.containsKey("object")) {
            args.putSerializable("object", (Serializable) item);
        }
        if (!args.containsKey("arg")) args.putInt("arg", position);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass can return a restored fragment without calling getItem, so the map is
        // filled here rather than in getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removed before the superclass tears the page down, so showFragment does not reach a
        // destroyed page.
        mFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public T getItemData(int position) {
        // A null list or an out-of-range position gives null; in getItem that just skips the
        // "object" argument.
        return mData != null && position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public Fragment getFragment(int position) {
        return mFragments.get(position);
    }

    /** 当前页显示，其余已建的页隐藏 */
    public void showFragment(int position) {
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.valueAt(i);
            // Pages that are not DzBaseFragment or are not attached yet are skipped and get no
            // callback.
            if (!(fragment instanceof DzBaseFragment) || !fragment.isAdded()) continue;
            if (mFragments.keyAt(i) == position) {
                ((DzBaseFragment) fragment).onFragmentShown();
            } else {
                ((DzBaseFragment) fragment).onFragmentHidden();
            }
        }
    }
}
