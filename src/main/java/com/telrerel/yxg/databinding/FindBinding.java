/*
 * Gives typed access to the discover screen's banner carousel, title bar, list and status view, so
 * screen code can drive them without calling findViewById. A concrete subclass fills the four
 * fields from the inflated layout.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.view.widget.statusview.StatusView;

public abstract class FindBinding extends ViewDataBinding {
    public final ConvenientBanner banner;
    public final ZyTitleBar titleBar;
    public final RecyclerView recycler;
    public final StatusView statusView;

    /**
     * Keeps the four views as passed; the first three arguments go to the data binding base
     * unchanged.
     */
    protected FindBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          ConvenientBanner banner, ZyTitleBar titleBar, RecyclerView recycler, StatusView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.titleBar = titleBar;
        this.recycler = recycler;
        this.statusView = statusView;
    }
}
