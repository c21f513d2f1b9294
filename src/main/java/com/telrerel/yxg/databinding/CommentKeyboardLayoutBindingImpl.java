/*
 * Completes CommentKeyboardLayoutBinding by letting mapBindings fill a 23-slot array from the
 * inflated tree. Slot 0 holds the root FrameLayout and slots 1 to 22 hold the views listed in
 * sViewsWithIds. The private constructor casts the slots in the parent constructor's parameter
 * order, and the parent then sets each view under one or two names. The rebind cycle only sets and
 * clears a dirty flag, because the binding has no variables or observed fields.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public class CommentKeyboardLayoutBindingImpl extends CommentKeyboardLayoutBinding {

    /**
     * No included layouts, so no nested bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number is the index the private constructor reads. For example, cb_allVisiable
        // maps to 11, and bindings[11] is the first view argument, stored as both cbAllVisiable
        // and cbOptionTwo. Slots must be unique and below 23.
        sViewsWithIds.put(R.id.ll_container_hint, 1);
        sViewsWithIds.put(R.id.tv_hint, 2);
        sViewsWithIds.put(R.id.fl_container_like, 3);
        sViewsWithIds.put(R.id.iv_chat_like, 4);
        sViewsWithIds.put(R.id.tv_chat_likenum, 5);
        sViewsWithIds.put(R.id.ll_container_input, 6);
        sViewsWithIds.put(R.id.edit_input, 7);
        sViewsWithIds.put(R.id.ll_container_forward, 8);
        sViewsWithIds.put(R.id.cb_forward, 9);
        sViewsWithIds.put(R.id.ll_container_allVisiable, 10);
        sViewsWithIds.put(R.id.cb_allVisiable, 11);
        sViewsWithIds.put(R.id.view_keyboard_left, 12);
        sViewsWithIds.put(R.id.iv_chat_emoji, 13);
        sViewsWithIds.put(R.id.iv_chat_keyboard, 14);
        sViewsWithIds.put(R.id.view_keyboard_right, 15);
        sViewsWithIds.put(R.id.tv_chat_availablenum, 16);
        sViewsWithIds.put(R.id.iv_chat_send, 17);
        sViewsWithIds.put(R.id.fl_container_bottom, 18);
        sViewsWithIds.put(R.id.iv_collection, 19);
        sViewsWithIds.put(R.id.layout_comment, 20);
        sViewsWithIds.put(R.id.layout_reply, 21);
        sViewsWithIds.put(R.id.view_line, 22);
    }
    /**
     * The root is kept privately; the parent exposes no field for it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CommentKeyboardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 23: the root plus 22 views with ids. Raise it when adding an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private CommentKeyboardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed. Every cast must match the real view type, or
        // construction throws a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.view.View) bindings[22]
            );
        // The cast requires the layout root to be a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag replaces it with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because there is one all-or-nothing rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // The class stores no variables, so any id is reported as handled.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones after the super constructor returns, then set to 1 by invalidateAll in the
     * constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
