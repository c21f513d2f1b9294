/*
 * Binds the password settings layout, which has no variables. The public constructor walks the
 * view tree once through mapBindings. The private one casts the found views, hands them to
 * PasswordBindingBase and schedules a first bind. pendingFlags records whether a rebind is due;
 * executeBindings only clears it, as nothing is pushed into the views.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.prod.R;

public class PasswordSettingBinding extends PasswordBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot 0 of the bindings array holds the root view, so ids take slots 1 to 8 and the array
        // size passed below is 8 + 1 = 9.
        viewIdMap.put(R.id.title_bar, 1);
        viewIdMap.put(R.id.password_relative, 2);
        viewIdMap.put(R.id.password, 3);
        viewIdMap.put(R.id.tv_no_setting_tip, 4);
        viewIdMap.put(R.id.password_arrows, 5);
        viewIdMap.put(R.id.cancellation_account_relative, 6);
        viewIdMap.put(R.id.survey, 7);
        viewIdMap.put(R.id.survey_arrows, 8);
    }
    // views
    private final android.widget.LinearLayout root;

    public PasswordSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }
    private PasswordSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 6 goes first and
        // slot 3 second. A layout view of another type makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        // this.root is the field, while the bare root on the next line is the constructor
        // parameter that shadows it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-ones start value (-1L) with a single bit, which is all a layout
            // without variables needs.
            pendingFlags = 0x1L;
        }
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
        // Every variable id is accepted and the value is dropped, since no field stores it.
        return true;
    }
    // dirty flag
    private  long pendingFlags = 0xffffffffffffffffL;
}
