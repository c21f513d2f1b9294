/*
 * Binds an inflated item_market_head tree and keeps its root private. Four TextViews and one plain
 * View are exposed directly as public fields rather than handed to a superclass, since it extends
 * ViewDataBinding itself. mapBindings fills a six-slot array, and the private constructor casts
 * the slots, untags the root, registers the binding on it and requests a first pass. Static
 * inflate and bind factories load R.layout.item_market_head, using the default component when none
 * is given.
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

import com.telrerel.yxg.R;

/**
 * Binding for R.layout.item_market_head, built by DataBinderMapperImpl from the view tagged
 * layout/item_market_head_0. It declares no variables, so a rebind only clears the dirty flag.
 */
public class ItemMarketHeadBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.class_name_tv, 1);
        sViewsWithIds.put(R.id.current_price_tv, 2);
        sViewsWithIds.put(R.id.range_tv, 3);
        // root_rl takes slot 4, separate from slot 0, which mapBindings fills with the tagged
        // root. So rootRl is not the same object as mboundView0.
        sViewsWithIds.put(R.id.root_rl, 4);
        sViewsWithIds.put(R.id.stock_name_tv, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView classNameTv;
    @NonNull
    public final TextView currentPriceTv;
    @NonNull
    public final TextView rangeTv;
    @NonNull
    public final View rootRl;
    @NonNull
    public final TextView stockNameTv;

    public ItemMarketHeadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids from the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMarketHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are passed up, so the fields declared here are the only references this binding
        // keeps.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout/item_market_head_0 string tag once mapping has used it to fill
        // slot 0.
        this.mboundView0.setTag(null);
        this.classNameTv = (TextView) bindings[1];
        this.currentPriceTv = (TextView) bindings[2];
        this.rangeTv = (TextView) bindings[3];
        // Cast only to View, so a widget of any type under root_rl fits. Callers must cast it
        // further for anything more specific.
        this.rootRl = (View) bindings[4];
        this.stockNameTv = (TextView) bindings[5];
        setRootTag(root);
        // Comes after every field is assigned. The first executeBindings, scheduled here, then
        // sees a complete binding.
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
        synchronized(this) {
            // The copy and the reset to 0 are one atomic step under the lock. A racing
            // invalidateAll is never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemMarketHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_market_head, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ItemMarketHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // inflateInternal inflates item_market_head into the optional parent and builds this
      // binding. attachToRoot decides whether the root joins that parent.
      return ViewDataBinding.<ItemMarketHeadBinding>inflateInternal(inflater, R.layout.item_market_head, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMarketHeadBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_market_head, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ItemMarketHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // A null parent means no attachment, and the root's layout_ attributes are dropped by
      // LayoutInflater.
      return ViewDataBinding.<ItemMarketHeadBinding>inflateInternal(inflater, R.layout.item_market_head, null, false, component);
    }

    public static ItemMarketHeadBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ItemMarketHeadBinding bind(@NonNull View view, @Nullable Object component) {
      // The lookup uses R.layout.item_market_head, so the view must be that layout's root. The
      // result is cast to this type.
      return (ItemMarketHeadBinding)bind(component, view, R.layout.item_market_head);
    }
}
