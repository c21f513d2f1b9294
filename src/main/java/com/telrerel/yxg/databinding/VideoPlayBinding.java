/*
 * Binds the activity_live_play_back layout and, unlike the two-class bindings, keeps all eight
 * view fields and the static inflate and bind factories in this one class. mapBindings fills a
 * nine-slot array by view id, and the private constructor casts each slot to its widget type,
 * including the player view, after calling the superclass with no views. A single dirty bit
 * guarded by the object's monitor goes through invalidateAll, hasPendingBindings and
 * executeBindings without changing any view. The factories all pass the activity_live_play_back
 * layout id to ViewDataBinding.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binding for R.layout.activity_live_play_back, built by DataBinderMapperImpl from the view
 * tagged layout/activity_live_play_back_0. It declares no variables, so a rebind only clears the
 * dirty flag.
 */
public class VideoPlayBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 follow this order, and each one must match its cast in the private
        // constructor; with the root at slot 0 the array needs length 9.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.vod_player_view, 3);
        sViewsWithIds.put(R.id.iv_loading, 4);
        sViewsWithIds.put(R.id.iv_play, 5);
        sViewsWithIds.put(R.id.tv_current_time, 6);
        sViewsWithIds.put(R.id.seek_bar, 7);
        sViewsWithIds.put(R.id.tv_duration, 8);
    }
    /**
     * These fields are public and final, so callers reach the back button, title, player, loading
     * and play icons, time labels and seek bar directly from the binding.
     */
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * The player view from id vod_player_view, cast to the player library's view type.
     */
    @NonNull
    public final com.vhall.player.vod.VodPlayerView vodPlayerView;
    @NonNull
    public final android.widget.ImageView ivLoading;
    @NonNull
    public final android.widget.ImageView ivPlay;
    @NonNull
    public final android.widget.TextView tvCurrentTime;
    @NonNull
    public final android.widget.SeekBar seekBar;
    @NonNull
    public final android.widget.TextView tvDuration;
    /**
     * The root, held privately and only used to clear its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public VideoPlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the eight mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VideoPlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives only the component, root and 0 observed fields, because the
        // views are assigned in this class after super returns.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        // If a view in the layout at one of these ids has a different class, the cast throws here
        // and construction fails.
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.vodPlayerView = (com.vhall.player.vod.VodPlayerView) bindings[3];
        this.ivLoading = (android.widget.ImageView) bindings[4];
        this.ivPlay = (android.widget.ImageView) bindings[5];
        this.tvCurrentTime = (android.widget.TextView) bindings[6];
        this.seekBar = (android.widget.SeekBar) bindings[7];
        this.tvDuration = (android.widget.TextView) bindings[8];
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Comes after all eight fields are assigned, so the first rebind runs on a complete
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The layout declares no variables, so bit 0x1 is the only flag.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones initial value, counts as pending.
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
        // No observed fields exist, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flag inside one lock means hasPendingBindings sees false
            // from this point on.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // Adds DataBindingUtil's default component and forwards.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_live_play_back, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // Inflates activity_live_play_back, attaching it to root only when attachToRoot is true, and
      // returns the binding the mapper builds for that id.
      return ViewDataBinding.<VideoPlayBinding>inflateInternal(inflater, R.layout.activity_live_play_back, root, attachToRoot, component);
    }

    @NonNull
    public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with the default component and no parent.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_live_play_back, null, false, component)
     */
    @NonNull
    @Deprecated
    public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // A null parent and attachToRoot false return a root view the caller must attach itself.
      return ViewDataBinding.<VideoPlayBinding>inflateInternal(inflater, R.layout.activity_live_play_back, null, false, component);
    }

    public static VideoPlayBinding bind(@NonNull View view) {
      // Wraps an already inflated view with the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static VideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
      // ViewDataBinding.bind returns a general binding for this layout id, so it is cast back to
      // this class.
      return (VideoPlayBinding)bind(component, view, R.layout.activity_live_play_back);
    }
}
