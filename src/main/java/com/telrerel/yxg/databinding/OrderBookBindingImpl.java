/*
 * Binds a ten-level quote table of five sell and five buy levels, each with a price and an amount
 * text view. It finds all twenty TextViews by id under a LinearLayout root and passes them to
 * FiveRangeBinding in a fixed order that differs from their slot order. It then tracks a pending
 * bind with one dirty flag. Binding sets no text: it only clears the flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.prod.R;

public class OrderBookBindingImpl extends FiveRangeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run down the table: sell level 5 price and amount in slots 1 and 2, up to sell level 1
     * in slots 9 and 10, then buy level 1 in slots 11 and 12, down to buy level 5 in slots 19 and
     * 20.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sell_price5_tv, 1);
        sViewsWithIds.put(R.id.sell_amount5_tv, 2);
        sViewsWithIds.put(R.id.sell_price4_tv, 3);
        sViewsWithIds.put(R.id.sell_amount4_tv, 4);
        sViewsWithIds.put(R.id.sell_price3_tv, 5);
        sViewsWithIds.put(R.id.sell_amount3_tv, 6);
        sViewsWithIds.put(R.id.sell_price2_tv, 7);
        sViewsWithIds.put(R.id.sell_amount2_tv, 8);
        sViewsWithIds.put(R.id.sell_price1_tv, 9);
        sViewsWithIds.put(R.id.sell_amount1_tv, 10);
        sViewsWithIds.put(R.id.buy_price1_tv, 11);
        sViewsWithIds.put(R.id.buy_amount1_tv, 12);
        sViewsWithIds.put(R.id.buy_price2_tv, 13);
        sViewsWithIds.put(R.id.buy_amount2_tv, 14);
        sViewsWithIds.put(R.id.buy_price3_tv, 15);
        sViewsWithIds.put(R.id.buy_amount3_tv, 16);
        sViewsWithIds.put(R.id.buy_price4_tv, 17);
        sViewsWithIds.put(R.id.buy_amount4_tv, 18);
        sViewsWithIds.put(R.id.buy_price5_tv, 19);
        sViewsWithIds.put(R.id.buy_amount5_tv, 20);
    }
    /**
     * Initial -1 marks the binding as pending.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public OrderBookBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 21 covers the twenty text slots plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private OrderBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order: buy amounts levels 1 to 5 (slots 12, 14, 16, 18, 20), buy prices 1 to 5
        // (11 to 19), sell amounts 1 to 5 (10 down to 2), then sell prices 1 to 5 (9 down to 1).
        // For example, the sixteenth argument is slot 9, sell price level 1. Reordering the ids
        // above or the arguments here without changing the other would put a price into an amount
        // field with no error.
        super(bindingComponent, root, 0
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[19]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's lookup tag, then attaches this binding to the root and schedules the
        // first bind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Locks for the flag write only; requestRebind runs after the lock.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while the flag is non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this is always false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Any id is reported as accepted, and no value is stored.
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the entire bind.
            mDirtyFlags = 0;
        }
    }
}
