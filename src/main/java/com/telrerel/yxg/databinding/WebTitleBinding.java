/*
 * Binds a layout whose LinearLayout root holds a title bar and a RelativeLayout content area. It
 * passes both to TitleBarRelativeBaseBinding and keeps the root privately only to clear its tag.
 * Nothing is bound to data, so the dirty flag only tracks whether the pass after construction or
 * invalidateAll has run.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class WebTitleBinding extends com.telrerel.yxg.databinding.TitleBarRelativeBaseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the title bar and slot 2 is the content area. With the root in slot 0, that
        // makes three slots.
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.web_title, 1);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.xet_frameLayout, 2);
    }
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public WebTitleBinding(DataBindingComponent bindingComponent,
                           View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WebTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast that does not match the layout's view type, such as a web_title view that is not
        // a ZyTitleBar, throws ClassCastException here.
        super(bindingComponent, root, 0
                , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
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
            // The flag is read under the lock that invalidateAll and executeBindings write it
            // under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
