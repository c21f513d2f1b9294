/*
 * Binds pay_way_layout. Thirteen view ids map to slots 1 to 13 of a fourteen-slot array, with the
 * root LinearLayout in slot 0. The private constructor casts each slot to its widget type and
 * hands all thirteen views to the parent, whose parameter order differs from the slot order for
 * the last four. It then clears the root's tag, records the binding on the root and calls
 * invalidateAll, so one rebind is pending.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binding for R.layout.pay_way_layout, built by DataBinderMapperImpl from the view tagged
 * layout/pay_way_layout_0. It declares no variables, so a rebind only clears the dirty flag.
 */
public class PayWayLayoutBinding2 extends PayWayLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ali_pay_icon, 1);
        sViewsWithIds.put(R.id.ali_pay_layout, 2);
        sViewsWithIds.put(R.id.ali_pay_title, 3);
        sViewsWithIds.put(R.id.transfer_layout, 4);
        sViewsWithIds.put(R.id.transfer_remark, 5);
        sViewsWithIds.put(R.id.transfer_title, 6);
        sViewsWithIds.put(R.id.we_chat_icon, 7);
        sViewsWithIds.put(R.id.we_chat_layout, 8);
        sViewsWithIds.put(R.id.we_chat_title, 9);
        // Slots 10 to 13 hold we_chat_pay_layout, we_chat_pay_title, we_chat_pay_check and then
        // ali_pay_check, so the constructor reads them as 13, 12, 10, 11 to fit the parent's
        // parameters.
        sViewsWithIds.put(R.id.we_chat_pay_layout, 10);
        sViewsWithIds.put(R.id.we_chat_pay_title, 11);
        sViewsWithIds.put(R.id.we_chat_pay_check, 12);
        sViewsWithIds.put(R.id.ali_pay_check, 13);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public PayWayLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the thirteen mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PayWayLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: slot 13 (ali_pay_check) becomes aliPayCheck, slot 12 (we_chat_pay_check) becomes
        // weChatPayCheck, slot 10 becomes weChatPayLayout and slot 11 becomes weChatPayTitle,
        // while slots 1 to 9 pass through in order. A view of another widget type makes its cast
        // throw ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[13]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so it replaces the all-ones start value with
        // 0x1.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
