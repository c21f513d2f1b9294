/*
 * Binds a BannerBean to one item view by writing its title into a TextView and its poster URL into
 * a ZyImageView. State lives in mBanner and a dirty-flag word guarded by this object's lock.
 * setBanner sets bit 0x1 and invalidateAll sets 0x2, and each then asks for a rebind.
 * executeBindings later takes and clears the flags and refreshes both views if either bit was set.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.BR;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.view.widget.image.ZyImageView;

/**
 * Binding for R.layout.item_fast_one_layout, built by DataBinderMapperImpl from the view tagged
 * layout/item_fast_one_layout_0.
 */
public class FastOneLayoutBindingImpl extends FastOneLayoutBinding {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no id-to-index table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FastOneLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array: the LinearLayout at 0, the TextView at 1 and the
        // ZyImageView at 2, which is the order the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FastOneLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ZyImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the tags mapBindings relied on once each view is held in a field.
        this.container.setTag(null);
        this.tvTitle.setTag(null);
        this.authorAvatarLarge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it, so any pending 0x1 is dropped, but the 0x3
                // mask in executeBindings still refreshes every view.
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
        // Returns false for any id other than BR.banner so the caller can tell the variable was
        // not taken.
        if (BR.banner == variableId) {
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
            // Worked case: after construction and one pass the flags are 0; setBanner makes them
            // 0x1, and 0x1 & 0x3 is non-zero, so the next pass rewrites both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.banner);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setBanner arriving while views update
        // sets a fresh bit and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telrerel.yxg.module.bean.BannerBean banner = mBanner;
        java.lang.String bannerTitle = null;
        java.lang.String bannerPosterUrl = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // A null banner leaves both values null, and those nulls are still passed to the
                // image and text setters.
                if (banner != null) {
                    // read banner.title
                    bannerTitle = banner.getTitle();
                    // read banner.poster_url
                    bannerPosterUrl = banner.getPoster_url();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.telrerel.yxg.view.widget.image.ZyImageView.setImageUrl(this.authorAvatarLarge, bannerPosterUrl, true, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, bannerTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
