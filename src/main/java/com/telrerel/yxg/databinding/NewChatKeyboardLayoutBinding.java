/*
 * Builds the new_chat_keyboard_layout binding. mapBindings collects the root LinearLayout into
 * slot 0 and eleven id-tracked views into slots 1 to 11. The private constructor casts each slot
 * and hands the views to ChatKeyboardBinding's constructor in slot order. The binding has no
 * variables or observed fields, so its lifecycle methods only set, test and clear mDirtyFlags
 * under the object's lock, and a rebind changes no view.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binding for R.layout.new_chat_keyboard_layout, built by DataBinderMapperImpl from the view
 * tagged layout/new_chat_keyboard_layout_0. It declares no variables, so a rebind only clears the
 * dirty flag.
 */
public class NewChatKeyboardLayoutBinding extends ChatKeyboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids are numbered in the order the constructor passes them, so slot n is the nth view
        // argument; R.id.iv_chat_send at 5 becomes bindings[5], the fourth ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_chat, 1);
        sViewsWithIds.put(R.id.iv_chat_add, 2);
        sViewsWithIds.put(R.id.iv_chat_emoji, 3);
        sViewsWithIds.put(R.id.iv_chat_keyboard, 4);
        sViewsWithIds.put(R.id.iv_chat_send, 5);
        sViewsWithIds.put(R.id.layout_add, 6);
        sViewsWithIds.put(R.id.layout_emoji, 7);
        sViewsWithIds.put(R.id.teacher_only_item, 8);
        sViewsWithIds.put(R.id.view_camera, 9);
        sViewsWithIds.put(R.id.view_photo, 10);
        sViewsWithIds.put(R.id.view_video, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public NewChatKeyboardLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven ids above; changing the id table means changing
        // this count and the casts together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private NewChatKeyboardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last four slots are passed as plain View, so the parent gets no narrower type for
        // them.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (FrameLayout) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag string; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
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
        // There is nothing to apply to views; the flag is only consumed, so hasPendingBindings
        // turns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
