/*
 * Binds the thirteen identified views of the short-video keyboard fragment layout into
 * ShortVideoKeyboardBinding: two CheckBoxes, five LinearLayouts, one plain View, an EditText,
 * three ImageViews and a TextView. The flow matches the other bindings here. mapBindings collects
 * a 14-slot array, the private constructor casts each slot and hands it up, and mDirtyFlags alone
 * carries state between invalidateAll, executeBindings and hasPendingBindings.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binding for R.layout.fragment_short_video_keyboard, built by DataBinderMapperImpl from the view
 * tagged layout/fragment_short_video_keyboard_0. It declares no variables, so a rebind only
 * clears the dirty flag.
 */
public class FragmentShortVideoKeyboardBinding extends ShortVideoKeyboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Thirteen ids take slots 1 to 13. R.id.edit at 4 is handed on as a plain View, while
        // R.id.et_content at 5 is the EditText.
        sViewsWithIds.put(R.id.cb_all_visible, 1);
        sViewsWithIds.put(R.id.cb_forward, 2);
        sViewsWithIds.put(R.id.count_layout, 3);
        sViewsWithIds.put(R.id.edit, 4);
        sViewsWithIds.put(R.id.et_content, 5);
        sViewsWithIds.put(R.id.forward_layout, 6);
        sViewsWithIds.put(R.id.iv_chat_emoji, 7);
        sViewsWithIds.put(R.id.iv_chat_keyboard, 8);
        sViewsWithIds.put(R.id.iv_chat_send, 9);
        sViewsWithIds.put(R.id.layout, 10);
        sViewsWithIds.put(R.id.more_layout, 11);
        sViewsWithIds.put(R.id.teacher_layout, 12);
        sViewsWithIds.put(R.id.tv_count, 13);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentShortVideoKeyboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is root slot 0 plus slots 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentShortVideoKeyboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments go in slot order, which must match the parameter order of the superclass
        // constructor. Swapping two LinearLayout slots, such as 10 and 11, would still compile but
        // would hand the wrong views over.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (CheckBox) bindings[2]
            , (LinearLayout) bindings[3]
            , (View) bindings[4]
            , (EditText) bindings[5]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[13]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping has identified it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that one rebind pass follows construction.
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
            // Stays true from construction until executeBindings has taken and cleared the flags.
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
            // Taking and clearing the flags happen under one lock, so an invalidateAll running at
            // the same time is never lost.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
