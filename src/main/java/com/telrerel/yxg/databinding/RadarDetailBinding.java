/*
 * Builds the concrete binding for activity_hot_radar_detail. The public constructor maps the view
 * tree into six slots, the root plus five children found by id, and the private constructor casts
 * the children and hands them to RadarDetailBaseBinding. There are no variables or observed
 * fields, so mDirtyFlags carries one bit that invalidateAll sets and executeBindings clears under
 * the instance lock.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;
import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.activity_hot_radar_detail, built by DataBinderMapperImpl from the view
 * tagged layout/activity_hot_radar_detail_0. It declares no variables, so a rebind only clears
 * the dirty flag.
 */
public class RadarDetailBinding extends RadarDetailBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id picks a slot: the view with id back_rl lands in bindings[1] and becomes backRl,
        // up to tv_title_info in bindings[5]; slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_rl, 1);
        sViewsWithIds.put(R.id.radar_detail_indicator, 2);
        sViewsWithIds.put(R.id.radar_detail_viewpager, 3);
        sViewsWithIds.put(R.id.relative_layout, 4);
        sViewsWithIds.put(R.id.tv_title_info, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public RadarDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus the five ids above; a slot index of 6 or more would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RadarDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order of the base constructor's parameters; a slot whose id is absent
        // from the layout arrives as null.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (MagicIndicator) bindings[2]
            , (NoScrollViewPager) bindings[3]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[5]
            );
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty only after the base fields and root tag are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True between invalidateAll and the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so an invalidateAll arriving during this call
        // is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
