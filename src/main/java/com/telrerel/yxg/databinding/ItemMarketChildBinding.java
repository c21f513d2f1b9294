/*
 * Binds an inflated item_market_child tree, in which mapBindings finds the root LinearLayout and
 * four TextViews. The same five view objects are passed to the superclass constructor and also
 * kept in this class's own public fields. Static inflate and bind factories load
 * R.layout.item_market_child, using DataBindingUtil.getDefaultComponent() when no component is
 * given. After construction, only mDirtyFlags changes, under synchronized(this).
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
 * Binding for R.layout.item_market_child, built by DataBinderMapperImpl from the view tagged
 * layout/item_market_child_0. It declares no variables, so a rebind only clears the dirty flag.
 */
public class ItemMarketChildBinding extends StockRankItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers: range_tv 1, stock_number_tv 2, stock_name_tv 3, current_price_tv 4. Slot 0
        // is reserved for the root found by its layout tag.
        sViewsWithIds.put(R.id.range_tv, 1);
        sViewsWithIds.put(R.id.stock_number_tv, 2);
        sViewsWithIds.put(R.id.stock_name_tv, 3);
        sViewsWithIds.put(R.id.current_price_tv, 4);
    }
    @NonNull
    public final TextView currentPriceTv;
    @NonNull
    public final TextView rangeTv;
    @NonNull
    public final LinearLayout rootRl;
    @NonNull
    public final TextView stockNameTv;
    @NonNull
    public final TextView stockNumberTv;

    public ItemMarketChildBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids. Slot 0 doubles as rootRl below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMarketChildBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, not slot numbers. For example, the
        // root in slot 0 is passed third, after slots 1 and 2. Moving a cast breaks the match
        // between argument and parameter types.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // These fields point at the same objects given to super, so a view changed through either
        // reference changes in both.
        this.currentPriceTv = (TextView) bindings[4];
        this.rangeTv = (TextView) bindings[1];
        this.rootRl = (LinearLayout) bindings[0];
        this.stockNameTv = (TextView) bindings[3];
        this.stockNumberTv = (TextView) bindings[2];
        // rootRl is the slot-0 root. Its layout/item_market_child_0 string tag, used to find it,
        // is cleared once mapping is done.
        this.rootRl.setTag(null);
        // setRootTag stores this binding on the root view, so DataBindingUtil.getBinding(root) can
        // return it later.
        setRootTag(root);
        // mDirtyFlags starts as all ones and becomes 1 here. requestRebind then schedules the
        // first executeBindings.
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
        // Copying and zeroing under one lock keeps a racing invalidateAll from being erased. Its
        // bit either predates the clear or triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemMarketChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_market_child, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ItemMarketChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // inflateInternal inflates the layout into the optional parent and builds the binding from
      // it. attachToRoot decides whether the root is added to that parent.
      return ViewDataBinding.<ItemMarketChildBinding>inflateInternal(inflater, R.layout.item_market_child, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMarketChildBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, nothing is attached and the root's layout_ attributes are dropped by
      // LayoutInflater.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_market_child, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ItemMarketChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<ItemMarketChildBinding>inflateInternal(inflater, R.layout.item_market_child, null, false, component);
    }

    public static ItemMarketChildBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ItemMarketChildBinding bind(@NonNull View view, @Nullable Object component) {
      // The view must come from an item_market_child inflation, since the binding is looked up by
      // that layout id. The result is cast to this type.
      return (ItemMarketChildBinding)bind(component, view, R.layout.item_market_child);
    }
}
