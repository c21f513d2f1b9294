/*
 * Wires a ConstraintLayout root, a title bar, two DelIconEditText inputs, two ImageViews and a
 * MaterialButton into the fields of BaseUpdatePwdBinding. mapBindings fills a seven-slot array for
 * the private constructor. After that only a dirty flag changes, which invalidateAll sets and
 * executeBindings clears.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.textview.DelIconEditText;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.prod.R;

/**
 * <p>
 * 修改密码
 * <p>
 */
public class UpdatePwdBinding extends BaseUpdatePwdBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six ids fill slots 1 to 6, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.persion_updata_pwd_title_bar, 1);
        sViewsWithIds.put(R.id.et_persion_updata_pwd, 2);
        sViewsWithIds.put(R.id.iv_persion_updata_pwd_line1, 3);
        sViewsWithIds.put(R.id.et_persion_updata_confirm_pwd, 4);
        sViewsWithIds.put(R.id.iv_persion_updata_pwd_line2, 5);
        sViewsWithIds.put(R.id.btn_persion_updata_pwd_submit, 6);
    }
    // views
    private final ConstraintLayout rootLayout;

    public UpdatePwdBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 is the root slot plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UpdatePwdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow BaseUpdatePwdBinding's order, not slot order. The button comes from
        // slot 6, newPwdInput from slot 4 and confirmPwdInput from slot 2. The images then come
        // from slots 3 and 5, and the title bar from slot 1.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[6]
            , (DelIconEditText) bindings[4]
            , (DelIconEditText) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (ZyTitleBar) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
