/*
 * Binds the stock detail layout into seventeen typed view references. The ID table covers slots 2
 * to 17; slot 1 is a FrameLayout with no ID that mapBindings finds by its tag. The constructor
 * casts all eighteen slots and passes seventeen of them to the superclass, keeping the
 * RelativeLayout root itself. The dirty flag is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings, which binds no values.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.telrerel.yxg.prod.R;

public class StockDetailBinding extends com.telrerel.yxg.databinding.StockDetailBindingBase {
    
    /**
     * Null since no binding layouts are included.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    /**
     * The IDs start at slot 2 because slot 0 is the root and slot 1 is the ID-less FrameLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds
            ;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager_id, 2);
        sViewsWithIds.put(R.id.bottom_layout_id, 3);
        sViewsWithIds.put(R.id.delay_quote_id, 4);
        sViewsWithIds.put(R.id.ll_buy_sell, 5);
        sViewsWithIds.put(R.id.tv_buy_in, 6);
        sViewsWithIds.put(R.id.buy_sell_center_line, 7);
        sViewsWithIds.put(R.id.tv_sell_out, 8);
        sViewsWithIds.put(R.id.ll_more, 9);
        sViewsWithIds.put(R.id.iv_more, 10);
        sViewsWithIds.put(R.id.tv_more, 11);
        sViewsWithIds.put(R.id.ll_add_optional, 12);
        sViewsWithIds.put(R.id.iv_add_optional, 13);
        sViewsWithIds.put(R.id.tv_add_optional, 14);
        sViewsWithIds.put(R.id.more_content_top_layout, 15);
        sViewsWithIds.put(R.id.handicap_content_layout_id, 16);
        sViewsWithIds.put(R.id.stock_shadow_background, 17);
    }
    private final android.widget.RelativeLayout rootLayout;

    public StockDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 18 slots cover the root, the tagged FrameLayout and sixteen IDs; R.id.iv_add_optional,
        // for example, is slot 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, INCLUDES, sViewsWithIds));
    }
    private StockDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // bindings[13] is the fifth argument and becomes addOptionalIcon, and bindings[1] becomes
        // bottomFrameLayout. A changed view type in the layout makes its cast throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (com.telrerel.yxg.view.widget.viewpage.NewViewPager) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 was found through its tag rather than an ID, so its tag is cleared too, after the
        // superclass has stored it as bottomFrameLayout.
        this.bottomFrameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one pending bit under the lock shared with hasPendingBindings and
                // executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False because no observable fields are registered (localFieldCount 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, since there are no binding expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
