/*
 * Holds typed references to the nine views of the short-video screen, from the title bar to the
 * ViewPager2 pager. The static inflate and bind methods route through the library to the private
 * constructor, which takes each view from its mapBindings slot, registers this binding on the root
 * and marks it dirty. mDirtyFlags, read and written under the object's lock, is the only state
 * that changes afterwards: invalidateAll raises it and requests a rebind, and executeBindings
 * clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Binding for R.layout.activity_short_video, built by DataBinderMapperImpl from the view tagged
 * layout/activity_short_video_0. It declares no variables, so a rebind only clears the dirty
 * flag.
 */
public class ActivityShortVideoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot table for mapBindings: R.id.title_bar lands in bindings[1] and R.id.view_pager in
        // bindings[8].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.guide_button, 3);
        sViewsWithIds.put(R.id.guide_layout, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView backButton;
    @NonNull
    public final TextView guideButton;
    @NonNull
    public final LinearLayout guideLayout;
    /**
     * Typed as plain View, so callers get no subclass methods without a cast.
     */
    @NonNull
    public final View loadingView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ZyTitleBar titleBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager2 viewPager;

    public ActivityShortVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: index 0 for the tagged root and 1 to 8 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityShortVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag once mapping is done; setRootTag below puts this binding in
        // the root's binding tag instead.
        this.mboundView0.setTag(null);
        this.backButton = (TextView) bindings[2];
        this.guideButton = (TextView) bindings[3];
        this.guideLayout = (LinearLayout) bindings[4];
        this.loadingView = (View) bindings[5];
        this.refreshLayout = (SmartRefreshLayout) bindings[6];
        this.titleBar = (ZyTitleBar) bindings[1];
        this.titleText = (TextView) bindings[7];
        this.viewPager = (ViewPager2) bindings[8];
        setRootTag(root);
        // Replaces the all-ones initializer value with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind posts the work; calling it again before the frame runs does not queue a
        // second pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag counts, since this layout declares no included bindings
            // to check.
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
        // No observable is registered, so no field id can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flag to zero under the lock lets a concurrent invalidateAll set it again
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // Default component; attachToRoot true adds the inflated view to root at once.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_short_video, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // Inflates R.layout.activity_short_video; the returned binding is the library's class for
      // that layout, cast here.
      return ViewDataBinding.<ActivityShortVideoBinding>inflateInternal(inflater, R.layout.activity_short_video, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent and no attach, so layout params come from wherever the caller adds the view
      // later.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_short_video, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<ActivityShortVideoBinding>inflateInternal(inflater, R.layout.activity_short_video, null, false, component);
    }

    public static ActivityShortVideoBinding bind(@NonNull View view) {
      // The view must be the inflated root of activity_short_video; an existing binding on it is
      // reused.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityShortVideoBinding bind(@NonNull View view, @Nullable Object component) {
      return (ActivityShortVideoBinding)bind(component, view, R.layout.activity_short_video);
    }
}
