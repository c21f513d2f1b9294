/*
 * Binds the fragment_liveqa layout and exposes its RecyclerView as a public field. The static
 * factories send inflation or binding through the data binding runtime, which calls the public
 * constructor. That constructor maps the tree into a two-slot array, takes the root from slot 0
 * and the list from slot 1, registers itself on the root and marks itself dirty. The only state is
 * the dirty-flag long that the three rebind methods share under the object's lock; a rebind clears
 * it and binds nothing else.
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

import com.telrerel.yxg.R;

/**
 * Binding for R.layout.fragment_liveqa, built by DataBinderMapperImpl from the view tagged
 * layout/fragment_liveqa_0. It declares no variables, so a rebind only clears the dirty flag.
 */
public class LiveChatBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // recycler_view takes slot 1 because slot 0 is always the root.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    private final LinearLayout mboundView0;

    public LiveChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 is the root plus the single id'd view; a second id would need a count of 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LiveChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, so no field listeners are set up.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings has finished reading the layout tag, so the root's tag is cleared.
        this.mboundView0.setTag(null);
        // If the view with id recycler_view is not an androidx RecyclerView, this cast throws
        // ClassCastException.
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        // Associates this binding with root so it can be looked up from that view.
        setRootTag(root);
        // Moves the flag from its all-ones initial value to 1 and schedules executeBindings, so
        // hasPendingBindings reads true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices, because the rebind does nothing beyond clearing it.
                mDirtyFlags = 0x1L;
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
        // No variables are declared, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notification never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset happen under the same lock as invalidateAll, so a concurrent
        // invalidate either lands before this pass or survives it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static LiveChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // Fills in DataBindingUtil's default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_liveqa, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static LiveChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // The runtime inflates fragment_liveqa and returns the binding it maps to that id; the type
      // argument assumes it is LiveChatBinding.
      return ViewDataBinding.<LiveChatBinding>inflateInternal(inflater, R.layout.fragment_liveqa, root, attachToRoot, component);
    }

    @NonNull
    public static LiveChatBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_liveqa, null, false, component)
     */
    @NonNull
    @Deprecated
    public static LiveChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // The root is inflated with no parent and left detached for the caller to attach.
      return ViewDataBinding.<LiveChatBinding>inflateInternal(inflater, R.layout.fragment_liveqa, null, false, component);
    }

    public static LiveChatBinding bind(@NonNull View view) {
      // Forwards the default component to the deprecated overload.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static LiveChatBinding bind(@NonNull View view, @Nullable Object component) {
      // A binding of another class for this view makes the cast throw ClassCastException.
      return (LiveChatBinding)bind(component, view, R.layout.fragment_liveqa);
    }
}
