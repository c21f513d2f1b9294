/*
 * Binds the payment result screen: four views found by id are passed to ResultBaseBinding as its
 * button, icon, title bar and status text, and the root RelativeLayout is kept in a private field.
 * Binding passes only reset the pending flag, since the layout declares no variables.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.prod.R;

public class PaymentResultBinding extends ResultBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.title_bar, 1);
        viewIdMap.put(R.id.iv_result_status, 2);
        viewIdMap.put(R.id.tv_result_status, 3);
        // The highest slot is 4, so mapBindings gets a size of 5, with slot 0 being the root.
        viewIdMap.put(R.id.btn_submit, 4);
    }
    // views
    private final android.widget.RelativeLayout root;

    public PaymentResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    private PaymentResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btn_submit at slot 4 becomes button and tv_result_status at slot 3 becomes statusText;
        // the order must match the superclass constructor.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x1L;
        }
        // requestRebind schedules the bind pass; until executeBindings runs, hasPendingBindings
        // reports true because the flag is 1.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    private  long pendingFlags = 0xffffffffffffffffL;
}
