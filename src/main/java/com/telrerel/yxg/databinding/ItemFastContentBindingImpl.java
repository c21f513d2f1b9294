/*
 * Concrete binding for the fast-content item, which copies a BannerBean's title and poster url
 * into its views. setBanner stores the bean, sets dirty bit 0, notifies observers of property 1
 * and schedules a rebind. executeBindings later takes the flags under the lock, reads both strings
 * if the banner is non-null, and applies them through TextViewBindingAdapter and
 * ZyImageView.setImageUrl. All three views are found by tags rather than ids, so no id table is
 * needed.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemFastContentBindingImpl extends ItemFastContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view needs an id-only slot; the three views are found by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemFastContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout at 0, the image at 1 and the title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFastContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telrerel.yxg.view.widget.image.ZyImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.authorAvatarLarge.setTag(null);
        this.itemRl.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 forces a full refresh; any of the two bits makes executeBindings update
                // the views.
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
        // variable id of banner
        if (1 == variableId) {
            setBanner((com.telrerel.yxg.module.bean.BannerBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBanner(@Nullable com.telrerel.yxg.module.bean.BannerBean Banner) {
        this.mBanner = Banner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn of the new banner before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setBanner that arrives during binding
            // mark the flags dirty again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxPBannerPosterUrl = null;
        com.telrerel.yxg.module.bean.BannerBean Banner = mBanner;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxPBannerTitle = null;

        // Mask 0x3 covers both the banner bit and the full-refresh bit; e.g. after invalidateAll
        // the flags are 0x2, 0x2 & 0x3 = 2, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null banner, both strings stay null, which clears the title and passes a
                // null url.
                if (Banner != null) {
                    // read Banner.title
                    androidxDatabindingViewDataBindingSafeUnboxPBannerTitle = Banner.getTitle();
                    // read Banner.poster_url
                    androidxDatabindingViewDataBindingSafeUnboxPBannerPosterUrl = Banner.getPoster_url();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are set whenever either bit is set, even if only one value changed.
            com.telrerel.yxg.view.widget.image.ZyImageView.setImageUrl(this.authorAvatarLarge, androidxDatabindingViewDataBindingSafeUnboxPBannerPosterUrl, true, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, androidxDatabindingViewDataBindingSafeUnboxPBannerTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): null
    flag mapping end*/
}
