/*
 * Binds the search-result video row layout by locating its views once and exposing them as typed
 * fields, so callers set text, images and visibility directly. A view is created either through
 * the static inflate overloads or wrapped later through bind, and both routes reach the private
 * constructor with an array of views found by mapBindings. The layout has no variables or observed
 * fields, so the dirty-flag state only records that one rebind is pending. A rebind clears that
 * state without touching any view.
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

import com.telrerel.yxg.R;

/**
 * Binding for R.layout.item_search_video_layout, built by DataBinderMapperImpl from the view
 * tagged layout/item_search_video_layout_0. It declares no variables, so a rebind only clears the
 * dirty flag.
 */
public class ItemSearchVideoLayoutBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null and only the id table below decides which
     * views are collected.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, with slot 0 kept for the root; for
        // example, cover_image is put in bindings[2], which the constructor casts to ImageView and
        // stores as coverImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.course_name_text, 1);
        sViewsWithIds.put(R.id.cover_image, 2);
        sViewsWithIds.put(R.id.item_layout, 3);
        sViewsWithIds.put(R.id.lock_tag, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.trial_tag, 6);
    }
    /**
     * Root LinearLayout taken from slot 0. It is kept only so the constructor can clear its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView courseNameText;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final LinearLayout itemLayout;
    /**
     * Declared as plain View, so callers get only View methods such as setVisibility on this tag.
     */
    @NonNull
    public final View lockTag;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View trialTag;

    public ItemSearchVideoLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the slot array: one root slot plus the six ids registered above.
        // Adding an id to the table without raising this count would put the new index out of
        // range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSearchVideoLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which is why onFieldChange below
        // can always return false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to recognise the root, before setRootTag
        // attaches this binding to root.
        this.mboundView0.setTag(null);
        this.courseNameText = (TextView) bindings[1];
        this.coverImage = (ImageView) bindings[2];
        this.itemLayout = (LinearLayout) bindings[3];
        this.lockTag = (View) bindings[4];
        this.titleText = (TextView) bindings[5];
        this.trialTag = (View) bindings[6];
        setRootTag(root);
        // Called last so every view field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever the flags held, including the all-ones starting value, with
                // the single bit 0x1. For example, right after construction the flags equal 0x1,
                // so hasPendingBindings reports true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still owed. The read is done under the same lock
            // that executeBindings uses to clear the flags.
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
        // Copies the flags and resets them to 0 under the lock, so a later hasPendingBindings
        // returns false. With no variables, no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemSearchVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // Uses the process-wide default component when the caller supplies none.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_search_video_layout, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ItemSearchVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // Inflates R.layout.item_search_video_layout into root. The view is added to root only when
      // attachToRoot is true.
      return ViewDataBinding.<ItemSearchVideoLayoutBinding>inflateInternal(inflater, R.layout.item_search_video_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSearchVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and no attachment. As with LayoutInflater, layout params that need
      // a parent are not applied here.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_search_video_layout, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ItemSearchVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<ItemSearchVideoLayoutBinding>inflateInternal(inflater, R.layout.item_search_video_layout, null, false, component);
    }

    public static ItemSearchVideoLayoutBinding bind(@NonNull View view) {
      // Wraps a view that was already inflated, using the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ItemSearchVideoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast assumes the view was inflated from item_search_video_layout.
      return (ItemSearchVideoLayoutBinding)bind(component, view, R.layout.item_search_video_layout);
    }
}
