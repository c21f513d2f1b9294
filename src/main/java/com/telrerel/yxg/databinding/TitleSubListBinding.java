/*
 * Wires a LinearLayout root, a ConstraintLayout, an ImageView, two TextViews, a refresh layout
 * with a RecyclerView, and a StatusView into the fields of BaseTitleSubBinding. mapBindings fills
 * an eight-slot array for the private constructor. After that the class only keeps a dirty flag,
 * which invalidateAll sets and executeBindings clears.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TitleSubListBinding extends BaseTitleSubBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven ids fill slots 1 to 7. The cast below shows that the view in slot 1 is a
        // ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_titleBar_left, 2);
        sViewsWithIds.put(R.id.tv_main_title, 3);
        sViewsWithIds.put(R.id.tv_sub_title, 4);
        sViewsWithIds.put(R.id.smart_refresh_layout, 5);
        sViewsWithIds.put(R.id.content_recycler, 6);
        sViewsWithIds.put(R.id.status_view, 7);
    }

    public TitleSubListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TitleSubListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow BaseTitleSubBinding's parameter order, and the root LinearLayout
        // from slot 0 is the third. The TextViews come from slot 3 and then slot 4, and that order
        // decides which field gets which.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[6]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (SmartRefreshLayout) bindings[5]
            , (StatusView) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // rootLayout is inherited and has to be set by the super call above, or this line throws a
        // NullPointerException.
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
