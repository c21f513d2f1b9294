/*
 * Exposes the title bar, a notice view, a RecyclerView and an empty-state view from its layout as
 * fields. mapBindings fills five slots from the id table, and the private constructor casts each
 * slot before tagging the root and calling invalidateAll. Nothing is bound into the views:
 * invalidateAll sets mDirtyFlags, executeBindings zeros it, and hasPendingBindings tests it. The
 * static inflate and bind overloads supply the default component and reach inflateInternal or the
 * base bind with activity_group_chat_detail.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Binding for R.layout.activity_group_chat_detail, built by DataBinderMapperImpl from the view
 * tagged layout/activity_group_chat_detail_0. It declares no variables, so a rebind only clears
 * the dirty flag.
 */
public class ActivityGroupChatDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 4 follow this order; index 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_notice_more, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Typed as plain View, so callers need a cast to reach methods of a subclass.
     */
    @NonNull
    public final View tvNoticeMore;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View emptyView;
    @NonNull
    public final ZyTitleBar titleBar;

    public ActivityGroupChatDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus four ids; indices above 4 would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityGroupChatDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 is read into tvNoticeMore and slot 4 into emptyView, matching the table rather
        // than the field order.
        this.tvNoticeMore = (View) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.emptyView = (View) bindings[4];
        this.titleBar = (ZyTitleBar) bindings[1];
        setRootTag(root);
        // Turns the all-ones initial flag into 0x1 and requests the first rebind.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // With no includes, the flag alone decides the answer.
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
        // The local field count is 0, so there is nothing to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroed under the same lock that invalidateAll uses to set it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityGroupChatDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // Passes the default component from DataBindingUtil, which may be null.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_group_chat_detail, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityGroupChatDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // inflateInternal inflates activity_group_chat_detail under root, adding the tree only when
      // attachToRoot is true.
      return ViewDataBinding.<ActivityGroupChatDetailBinding>inflateInternal(inflater, R.layout.activity_group_chat_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGroupChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_group_chat_detail, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityGroupChatDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // No parent and no attach, so the caller places the returned root view itself.
      return ViewDataBinding.<ActivityGroupChatDetailBinding>inflateInternal(inflater, R.layout.activity_group_chat_detail, null, false, component);
    }

    public static ActivityGroupChatDetailBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityGroupChatDetailBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast holds only for a root of activity_group_chat_detail, whose layout id selects this
      // class.
      return (ActivityGroupChatDetailBinding)bind(component, view, R.layout.activity_group_chat_detail);
    }
}
