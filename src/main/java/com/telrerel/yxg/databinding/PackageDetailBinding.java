/*
 * Connects the package detail layout to its views. A static table maps view ids and two included
 * layouts to slots in an eight-entry array, and the constructor passes those slots to
 * PackageBaseBinding while keeping the included empty-state binding for itself. The class
 * evaluates no expressions of its own; its dirty-flag work keeps the included head and empty-state
 * bindings in step. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * handle this binding's own state and then forward to both includes, and onFieldChange marks a bit
 * when the observed head binding changes.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import com.telrerel.yxg.prod.R;

public class PackageDetailBinding extends PackageBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots, indices 0 to 7. Slot 0 is the root LinearLayout and slot 1 the FrameLayout;
        // these are the two views that hold includes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The head include sits inside the view in slot 0, and its binding is stored in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"common_head_layout"},
            new int[] {2},
            new int[] {R.layout.common_head_layout});
        // The empty-state include sits inside the FrameLayout in slot 1, and its binding goes to
        // slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"order_empty_layout"},
            new int[] {3},
            new int[] {R.layout.order_empty_layout});
        // Views found by these ids, rather than by binding tags, fill slots 4 to 7. The array size
        // passed to mapBindings must exceed the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.package_tag_tv, 4);
        sViewsWithIds.put(R.id.package_recycler, 5);
        sViewsWithIds.put(R.id.amount_paid_tv, 6);
        sViewsWithIds.put(R.id.buy_now_tv, 7);
    }
    /**
     * Kept here rather than in PackageBaseBinding. It is not an observed local field, so a change
     * inside it sets no bit of this binding.
     */
    private final com.telrerel.yxg.databinding.OrderEmptyLayoutBinding orderEmptyLayout;

    public PackageDetailBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the root once and fills the slot array that the private constructor
        // then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PackageDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single commonHead case handled
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.telrerel.yxg.databinding.CommonHeadBinding) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these two views.
        this.emptyFrame.setTag(null);
        this.contentLayout.setTag(null);
        this.orderEmptyLayout = (com.telrerel.yxg.databinding.OrderEmptyLayoutBinding) bindings[3];
        // As contained bindings, both includes rebind through this binding's executeBindings.
        setContainedBinding(this.orderEmptyLayout);
        setContainedBinding(this.commonHead);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones. It replaces that value
        // with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 has no expression behind it. It only keeps hasPendingBindings true until
                // the next executeBindings.
                mDirtyFlags = 0x2L;
        }
        commonHead.invalidateAll();
        orderEmptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked under the lock first; the includes are asked
            // only when nothing is pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonHead.hasPendingBindings()) {
            return true;
        }
        if (orderEmptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and returns true without storing anything.
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonHead.setLifecycleOwner(lifecycleOwner);
        orderEmptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other index returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCommonHead((com.telrerel.yxg.databinding.CommonHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonHead(com.telrerel.yxg.databinding.CommonHeadBinding CommonHead, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 sets bit 0x1; other field ids fall through and return
                        // false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes bind, so a change raised during their pass
            // sets a fresh bit and schedules another rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(commonHead);
        executeBindingsOn(orderEmptyLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonHead
        flag 1 (0x2L): null
    flag mapping end*/
}
