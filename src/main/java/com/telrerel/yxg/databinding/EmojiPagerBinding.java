/*
 * Holds direct references to the emoji page indicator and the ViewPager, so callers can use both
 * without looking them up; a concrete subclass supplies the two views from its inflated layout.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.view.widget.emoji.EmojiIndicatorView;

public abstract class EmojiPagerBinding extends ViewDataBinding {
    public final EmojiIndicatorView indicator;
    public final ViewPager viewPager;

    /**
     * Stores the two views exactly as passed and hands the remaining arguments to the data binding
     * base.
     */
    protected EmojiPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                EmojiIndicatorView indicator, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
}
