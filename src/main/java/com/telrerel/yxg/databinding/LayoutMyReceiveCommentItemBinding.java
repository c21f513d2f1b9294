/*
 * Wraps one received-comment list item and splits its 42 id'd views between the
 * ReceiveCommentBinding parent and thirteen public fields of its own. The public constructor maps
 * the inflated tree into a 43-slot array. Slots 1 to 29 go by position to the parent constructor,
 * and slots 30 to 42 go to this class's fields. The index table, the argument order and the field
 * assignments must therefore agree with each other. The static factories route inflation and
 * binding through the data binding runtime with this layout id. Rebind state is a single
 * dirty-flag long guarded by the object's lock; with no variables and no observable fields, a
 * rebind only clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

/**
 * Binding for R.layout.layout_my_receive_comment_item, built by DataBinderMapperImpl from the
 * view tagged layout/layout_my_receive_comment_item_0. It declares no variables, so a rebind only
 * clears the dirty flag.
 */
public class LayoutMyReceiveCommentItemBinding extends ReceiveCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indexes 1 to 29 feed the parent constructor. Changing one here moves a different view
        // into that argument position, and if the view's type does not match, the constructor's
        // cast throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_text, 1);
        sViewsWithIds.put(R.id.avatar_image, 2);
        sViewsWithIds.put(R.id.content_text, 3);
        sViewsWithIds.put(R.id.hidden_extra_view, 4);
        sViewsWithIds.put(R.id.hidden_view, 5);
        sViewsWithIds.put(R.id.iv_agree, 6);
        sViewsWithIds.put(R.id.iv_avatar, 7);
        sViewsWithIds.put(R.id.iv_refuse, 8);
        sViewsWithIds.put(R.id.iv_top, 9);
        sViewsWithIds.put(R.id.layout_agree, 10);
        sViewsWithIds.put(R.id.layout_item, 11);
        sViewsWithIds.put(R.id.layout_operate, 12);
        sViewsWithIds.put(R.id.layout_reference, 13);
        sViewsWithIds.put(R.id.layout_refuse, 14);
        sViewsWithIds.put(R.id.layout_top, 15);
        sViewsWithIds.put(R.id.nickname_text, 16);
        sViewsWithIds.put(R.id.ref_content_text, 17);
        sViewsWithIds.put(R.id.ref_layout, 18);
        sViewsWithIds.put(R.id.reply_button, 19);
        sViewsWithIds.put(R.id.time_text, 20);
        sViewsWithIds.put(R.id.tv_agree, 21);
        sViewsWithIds.put(R.id.tv_content, 22);
        sViewsWithIds.put(R.id.tv_nickname, 23);
        sViewsWithIds.put(R.id.tv_reference, 24);
        sViewsWithIds.put(R.id.tv_refuse, 25);
        sViewsWithIds.put(R.id.tv_reply_type, 26);
        sViewsWithIds.put(R.id.tv_time, 27);
        sViewsWithIds.put(R.id.tv_top, 28);
        sViewsWithIds.put(R.id.view_operate_line, 29);
        // From this entry on, the indexes belong to views that this class holds itself rather than
        // passing them to the parent.
        sViewsWithIds.put(R.id.iv_head, 30);
        sViewsWithIds.put(R.id.iv_no, 31);
        sViewsWithIds.put(R.id.ll_agree, 32);
        sViewsWithIds.put(R.id.ll_comment_list, 33);
        sViewsWithIds.put(R.id.ll_isteacher, 34);
        sViewsWithIds.put(R.id.ll_item_onclick, 35);
        sViewsWithIds.put(R.id.ll_line, 36);
        sViewsWithIds.put(R.id.ll_refuse, 37);
        sViewsWithIds.put(R.id.ll_top, 38);
        sViewsWithIds.put(R.id.tv_comment, 39);
        sViewsWithIds.put(R.id.tv_name, 40);
        sViewsWithIds.put(R.id.tv_name_from, 41);
        sViewsWithIds.put(R.id.tv_time_comment, 42);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivNo;
    @NonNull
    public final LinearLayout llAgree;
    @NonNull
    public final RecyclerView llCommentList;
    @NonNull
    public final LinearLayout llIsteacher;
    @NonNull
    public final LinearLayout llItemOnclick;
    @NonNull
    public final LinearLayout llLine;
    @NonNull
    public final LinearLayout llRefuse;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNameFrom;
    @NonNull
    public final TextView tvTimeComment;

    public LayoutMyReceiveCommentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 43 is the root slot plus indexes 1 through 42; any new index must stay below
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private LayoutMyReceiveCommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in index order from 1 to 29 and bound by position, so this list must
        // follow the parent constructor's parameter order. The leading 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (View) bindings[29]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings has already read the root's layout tag, so the tag is cleared now that
        // mapping is done.
        this.mboundView0.setTag(null);
        // Slots 30 to 42 are assigned in the same order as their indexes in sViewsWithIds.
        this.ivHead = (ImageView) bindings[30];
        this.ivNo = (ImageView) bindings[31];
        this.llAgree = (LinearLayout) bindings[32];
        // The view with id ll_comment_list must be a RecyclerView, or this cast throws.
        this.llCommentList = (RecyclerView) bindings[33];
        this.llIsteacher = (LinearLayout) bindings[34];
        this.llItemOnclick = (LinearLayout) bindings[35];
        this.llLine = (LinearLayout) bindings[36];
        this.llRefuse = (LinearLayout) bindings[37];
        this.llTop = (LinearLayout) bindings[38];
        this.tvComment = (TextView) bindings[39];
        this.tvName = (TextView) bindings[40];
        this.tvNameFrom = (TextView) bindings[41];
        this.tvTimeComment = (TextView) bindings[42];
        // Registers this binding on the root so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the initial all-ones flag with 1 and schedules a rebind, so hasPendingBindings
        // stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the rebind has only one effect: clearing this
                // flag.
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
        // No observable fields are registered, since the super call passes a count of 0, so no
        // field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside the lock that invalidateAll also uses means an
        // invalidate is never half-applied. It either precedes this reset or sets the flag again
        // afterward.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static LayoutMyReceiveCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // Uses the default component set on DataBindingUtil, which may be null.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_my_receive_comment_item, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static LayoutMyReceiveCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // Inflates the layout into root, attaching it only when attachToRoot is true. The runtime
      // returns the binding registered for this layout id, and the type argument assumes that
      // binding is this class.
      return ViewDataBinding.<LayoutMyReceiveCommentItemBinding>inflateInternal(inflater, R.layout.layout_my_receive_comment_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutMyReceiveCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_my_receive_comment_item, null, false, component)
     */
    @NonNull
    @Deprecated
    public static LayoutMyReceiveCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // With a null parent and attachToRoot false, the returned root is detached and has no parent
      // layout params applied.
      return ViewDataBinding.<LayoutMyReceiveCommentItemBinding>inflateInternal(inflater, R.layout.layout_my_receive_comment_item, null, false, component);
    }

    public static LayoutMyReceiveCommentItemBinding bind(@NonNull View view) {
      // Forwards the default component to the deprecated overload.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static LayoutMyReceiveCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
      // If the runtime produces a binding of another class for this view, the cast fails with
      // ClassCastException.
      return (LayoutMyReceiveCommentItemBinding)bind(component, view, R.layout.layout_my_receive_comment_item);
    }
}
