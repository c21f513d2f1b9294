/*
 * Copies a BannerBean's title into the title view of item_fast_layout; no other view is bound.
 * setBanner stores the bean, sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets
 * bit 0x2. executeBindings acts when either bit is set, reading and clearing the flags under the
 * instance lock.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.BR;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BannerBean;

/**
 * Binding for R.layout.item_fast_layout, built by DataBinderMapperImpl from the view tagged
 * layout/item_fast_layout_0.
 */
public class FastLayoutBindingImpl extends FastLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // left_image is reached by its id at index 1. Indices 0 and 2 come from binding tags.
        sViewsWithIds.put(R.id.left_image, 1);
    }

    public FastLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FastLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three slots: 0 is the root LinearLayout stored as container, 1 is leftImage and 2 is
        // tvTitle.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Only the tag-mapped views have their tags cleared; leftImage keeps its tag.
        this.container.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set by assignment, so a pending 0x1 is dropped. It does not matter because the
                // mask 0x3 also matches 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.banner == variableId) {
            // A value of another type throws ClassCastException here instead of making the method
            // return false.
            setBanner((BannerBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBanner(@Nullable BannerBean banner) {
        this.mBanner = banner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks hear of the change before the rebind is requested. The views change
        // only when executeBindings runs later.
        notifyPropertyChanged(BR.banner);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telrerel.yxg.module.bean.BannerBean banner = mBanner;
        java.lang.String bannerTitle = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // Example: after setBanner(null) the flags are 0x1, the mask matches, and tvTitle
                // receives null.
                if (banner != null) {
                    // read banner.title
                    bannerTitle = banner.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Nothing here sets leftImage, so it keeps whatever the layout or the caller gives it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, bannerTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
