/*
 * Binds activity_select_xueguan. mapBindings places the root and six views with ids (an
 * empty-state text, a guide layout, a logo, a RecyclerView, a splash View and a StatusView) into a
 * seven-slot array, and the constructor stores each one as a public final field. There are no
 * includes and no observed fields, so the dirty flag is the only mutable state: invalidateAll sets
 * bit 0 and schedules a pass, and executeBindings clears it. The static inflate and bind methods
 * resolve to R.layout.activity_select_xueguan and return this class.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Binding for R.layout.activity_select_xueguan, built by DataBinderMapperImpl from the view
 * tagged layout/activity_select_xueguan_0. It declares no variables, so a rebind only clears the
 * dirty flag.
 */
public class ActivitySelectXueguanBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 follow the field order below; for example, recycler_view at 4 becomes
        // recyclerView and status_view at 6 becomes statusView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_text, 1);
        sViewsWithIds.put(R.id.guide_layout, 2);
        sViewsWithIds.put(R.id.logo_image, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.splash_view, 5);
        sViewsWithIds.put(R.id.status_view, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LinearLayout guideLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View splashView;
    @NonNull
    public final StatusView statusView;

    public ActivitySelectXueguanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root in 0 plus the six ids in 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySelectXueguanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed and onFieldChange has no ids to
        // accept.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout marker tag once the root has been captured.
        this.mboundView0.setTag(null);
        this.emptyText = (TextView) bindings[1];
        this.guideLayout = (LinearLayout) bindings[2];
        this.logoImage = (ImageView) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        // splash_view is typed only as View, so nothing beyond the View API is assumed about it.
        this.splashView = (View) bindings[5];
        this.statusView = (StatusView) bindings[6];
        // Stores this binding on the root view, so a later bind on that view returns this
        // instance.
        setRootTag(root);
        // Runs only after every field is assigned, so the first scheduled pass sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for a full rebind and is the only flag this binding sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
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
        // With no local fields, every change is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps an invalidation raised after this
        // point for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivitySelectXueguanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // Supplies the default DataBindingComponent and defers to the four-argument form.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_select_xueguan, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivitySelectXueguanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // Inflates activity_select_xueguan; with attachToRoot false, root only supplies layout
      // params.
      return ViewDataBinding.<ActivitySelectXueguanBinding>inflateInternal(inflater, R.layout.activity_select_xueguan, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelectXueguanBinding inflate(@NonNull LayoutInflater inflater) {
      // Same as the variant below, using the default component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_select_xueguan, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivitySelectXueguanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Inflates with no parent, so the caller must add the returned root view to a hierarchy.
      return ViewDataBinding.<ActivitySelectXueguanBinding>inflateInternal(inflater, R.layout.activity_select_xueguan, null, false, component);
    }

    public static ActivitySelectXueguanBinding bind(@NonNull View view) {
      // Binds a view already inflated from activity_select_xueguan, using the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivitySelectXueguanBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast holds because the binding is resolved under the activity_select_xueguan layout
      // id.
      return (ActivitySelectXueguanBinding)bind(component, view, R.layout.activity_select_xueguan);
    }
}
