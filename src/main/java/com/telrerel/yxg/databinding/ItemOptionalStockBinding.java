/*
 * Binds item_optional_stock, a row whose root LinearLayout and five child views, four TextViews
 * and one ImageView, are collected by mapBindings into a six-slot array. The private constructor
 * hands all six views to the SymbolItemBinding superclass and also keeps them in fields of its
 * own. It then clears the root's tag, registers the binding on the root and requests a first
 * rebind. The dirty-flag methods share mDirtyFlags under a lock on the instance, and the static
 * inflate and bind overloads default the component before delegating to ViewDataBinding.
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
 * Binding for R.layout.item_optional_stock, built by DataBinderMapperImpl from the view tagged
 * layout/item_optional_stock_0. It declares no variables, so a rebind only clears the dirty flag.
 */
public class ItemOptionalStockBinding extends SymbolItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots: code_text 1, mark_icon 2, name_text 3, price_text 4, rate_text 5; slot
        // 0 is the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.code_text, 1);
        sViewsWithIds.put(R.id.mark_icon, 2);
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.price_text, 4);
        sViewsWithIds.put(R.id.rate_text, 5);
    }
    @NonNull
    public final TextView currentPriceTv;
    @NonNull
    public final LinearLayout itemRl;
    @NonNull
    public final ImageView ivMark;
    @NonNull
    public final TextView rangeTv;
    @NonNull
    public final TextView stockNameTv;
    @NonNull
    public final TextView stockNumberTv;

    public ItemOptionalStockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is one past the top slot, 5, so the array has room for rate_text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemOptionalStockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go up by position in the order 1, 0, 2, 3, 4, 5, which must line up with the
        // SymbolItemBinding constructor's parameters.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Field names differ from the ids: price_text becomes currentPriceTv, rate_text rangeTv,
        // code_text stockNumberTv and name_text stockNameTv; since all four are TextViews, mixing
        // up indices here would swap text between views without any cast failing.
        this.currentPriceTv = (TextView) bindings[4];
        this.itemRl = (LinearLayout) bindings[0];
        this.ivMark = (ImageView) bindings[2];
        this.rangeTv = (TextView) bindings[5];
        this.stockNameTv = (TextView) bindings[3];
        this.stockNumberTv = (TextView) bindings[1];
        this.itemRl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing is bound; any nonzero value tells
                // hasPendingBindings a rebind is due.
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
            // Reading and zeroing together under the lock means a concurrent invalidateAll is
            // either consumed by this pass or leaves 0x1 for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemOptionalStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_optional_stock, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ItemOptionalStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<ItemOptionalStockBinding>inflateInternal(inflater, R.layout.item_optional_stock, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOptionalStockBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_optional_stock, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ItemOptionalStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // With a null parent and attachToRoot false, the row is inflated detached, ready to be added
      // to a parent later.
      return ViewDataBinding.<ItemOptionalStockBinding>inflateInternal(inflater, R.layout.item_optional_stock, null, false, component);
    }

    public static ItemOptionalStockBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ItemOptionalStockBinding bind(@NonNull View view, @Nullable Object component) {
      return (ItemOptionalStockBinding)bind(component, view, R.layout.item_optional_stock);
    }
}
