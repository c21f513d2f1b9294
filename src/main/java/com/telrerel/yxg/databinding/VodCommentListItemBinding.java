/*
 * Binds the vod_comment_list_item layout and spreads its views across two classes. mapBindings
 * fills a twenty-slot array by view id. Slots 1 to 11 go to the CommentListItemBinding constructor
 * in argument order, and slots 12 to 19 become public fields declared here. This class also
 * provides the static inflate and bind factories for the layout, all of which pass the
 * vod_comment_list_item layout id to ViewDataBinding. One dirty bit under the object's monitor
 * moves through invalidateAll, hasPendingBindings and executeBindings, and no rebind writes to a
 * view.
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

import com.telrerel.yxg.R;

/**
 * Binding for R.layout.vod_comment_list_item, built by DataBinderMapperImpl from the view tagged
 * layout/vod_comment_list_item_0. It declares no variables, so a rebind only clears the dirty
 * flag.
 */
public class VodCommentListItemBinding extends CommentListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Entries 1 to 11 are passed positionally to the superclass constructor, so changing a
        // slot number here without changing the argument order puts the wrong view into the wrong
        // parent field.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_discuss_img, 2);
        sViewsWithIds.put(R.id.iv_like, 3);
        sViewsWithIds.put(R.id.iv_superman, 4);
        sViewsWithIds.put(R.id.ll_ref_content, 5);
        sViewsWithIds.put(R.id.ll_zan, 6);
        sViewsWithIds.put(R.id.top_tag, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
        sViewsWithIds.put(R.id.tv_like_count, 9);
        sViewsWithIds.put(R.id.tv_nickname, 10);
        sViewsWithIds.put(R.id.view_more, 11);
        // Entries 12 to 19 are only assigned in this class, to the fields declared below.
        sViewsWithIds.put(R.id.iv_head, 12);
        sViewsWithIds.put(R.id.iv_stick, 13);
        sViewsWithIds.put(R.id.ll_comment_child, 14);
        sViewsWithIds.put(R.id.ll_item_onclick, 15);
        sViewsWithIds.put(R.id.ll_like_zan, 16);
        sViewsWithIds.put(R.id.tv_comment, 17);
        sViewsWithIds.put(R.id.tv_count, 18);
        sViewsWithIds.put(R.id.tv_name, 19);
    }
    /**
     * The root LinearLayout from slot 0, used only to clear its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * These eight fields belong to this class only and are not visible through a
     * CommentListItemBinding reference.
     */
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivStick;
    @NonNull
    public final LinearLayout llCommentChild;
    @NonNull
    public final LinearLayout llItemOnclick;
    @NonNull
    public final LinearLayout llLikeZan;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvName;

    public VodCommentListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the nineteen mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private VodCommentListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 and 11 are cast only to View, so any widget type at top_tag or view_more is
        // accepted; every other slot must match its cast exactly.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (View) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // These casts run after super returns, so any type mismatch in slots 12 to 19 throws only
        // after the parent part is built.
        this.ivHead = (ImageView) bindings[12];
        this.ivStick = (ImageView) bindings[13];
        this.llCommentChild = (LinearLayout) bindings[14];
        this.llItemOnclick = (LinearLayout) bindings[15];
        this.llLikeZan = (LinearLayout) bindings[16];
        this.tvComment = (TextView) bindings[17];
        this.tvCount = (TextView) bindings[18];
        this.tvName = (TextView) bindings[19];
        // Registers this binding on the root so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Runs once all nineteen views are in place, then requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The layout declares no variables, so 0x1 is the only bit.
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings for a later pass instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value counts as pending work.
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
        // No observable fields are registered, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is taken and zeroed together under the lock, so a concurrent invalidateAll
            // is either consumed now or left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static VodCommentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // Supplies the default component and forwards to the four-argument overload.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.vod_comment_list_item, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static VodCommentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // Inflates vod_comment_list_item into root when attachToRoot is true, and returns the
      // binding the mapper builds for that id.
      return ViewDataBinding.<VodCommentListItemBinding>inflateInternal(inflater, R.layout.vod_comment_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static VodCommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with the default component and no parent.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.vod_comment_list_item, null, false, component)
     */
    @NonNull
    @Deprecated
    public static VodCommentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // A null parent with attachToRoot false leaves the item view detached, so a list adapter or
      // other caller must attach it.
      return ViewDataBinding.<VodCommentListItemBinding>inflateInternal(inflater, R.layout.vod_comment_list_item, null, false, component);
    }

    public static VodCommentListItemBinding bind(@NonNull View view) {
      // Binds an already inflated item view using the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static VodCommentListItemBinding bind(@NonNull View view, @Nullable Object component) {
      // The general binding returned for this layout id is cast back to this class.
      return (VodCommentListItemBinding)bind(component, view, R.layout.vod_comment_list_item);
    }
}
