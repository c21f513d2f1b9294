/*
 * Wires the 26 identified views of the short-video player fragment layout into the fields declared
 * by ShortVideoFragmentBinding. These include a VodPlayerView, a SeekBar, many ImageViews and
 * TextViews, and several LinearLayouts. With no variables and no observed fields, the only runtime
 * state is mDirtyFlags. The constructor sets it through invalidateAll, executeBindings clears it
 * under the instance lock, and hasPendingBindings reports whether it is nonzero.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.vhall.player.vod.VodPlayerView;

/**
 * Binding for R.layout.fragment_short_video_layout, built by DataBinderMapperImpl from the view
 * tagged layout/fragment_short_video_layout_0. It declares no variables, so a rebind only clears
 * the dirty flag.
 */
public class FragmentShortVideoLayoutBinding extends ShortVideoFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 26 follow this table. R.id.video_view at 26 is the last slot and is cast to
        // VodPlayerView, and R.id.error_hint_view at 3 stays a plain View.
        sViewsWithIds.put(R.id.action_layout, 1);
        sViewsWithIds.put(R.id.collection_layout, 2);
        sViewsWithIds.put(R.id.error_hint_view, 3);
        sViewsWithIds.put(R.id.error_net_layout, 4);
        sViewsWithIds.put(R.id.iv_collection, 5);
        sViewsWithIds.put(R.id.iv_collection_arrow, 6);
        sViewsWithIds.put(R.id.iv_comment, 7);
        sViewsWithIds.put(R.id.iv_cover, 8);
        sViewsWithIds.put(R.id.iv_like, 9);
        sViewsWithIds.put(R.id.iv_loading, 10);
        sViewsWithIds.put(R.id.iv_play, 11);
        sViewsWithIds.put(R.id.iv_share, 12);
        sViewsWithIds.put(R.id.no_permission_layout, 13);
        sViewsWithIds.put(R.id.seek_bar, 14);
        sViewsWithIds.put(R.id.seek_time_layout, 15);
        sViewsWithIds.put(R.id.try_see_layout, 16);
        sViewsWithIds.put(R.id.tv_collection_count, 17);
        sViewsWithIds.put(R.id.tv_collection_name, 18);
        sViewsWithIds.put(R.id.tv_comment_count, 19);
        sViewsWithIds.put(R.id.tv_consult, 20);
        sViewsWithIds.put(R.id.tv_current_time, 21);
        sViewsWithIds.put(R.id.tv_duration, 22);
        sViewsWithIds.put(R.id.tv_like_count, 23);
        sViewsWithIds.put(R.id.tv_no_permission_consult, 24);
        sViewsWithIds.put(R.id.tv_replay, 25);
        sViewsWithIds.put(R.id.video_view, 26);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentShortVideoLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the root at 0 plus the 26 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentShortVideoLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class declared in the layout. A mismatch, for example a
        // TextView where slot 14 expects a SeekBar, throws ClassCastException when the binding is
        // built.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (View) bindings[3]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[13]
            , (SeekBar) bindings[14]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (VodPlayerView) bindings[26]
            );
        // The root is kept privately and is not handed to the superclass.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set. The field initializer has already put all ones in
        // mDirtyFlags, and this call narrows it to 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because there are no variables whose individual changes
                // need separate bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Returns true from construction until executeBindings runs, and again after any
                // later invalidateAll.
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
        // Always false because no observable fields exist to report changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Only clears the flags, since there are no expressions to evaluate against them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
