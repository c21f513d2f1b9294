/*
 * Completes ActivityWatchBackBinding by walking the inflated view tree once and handing the views
 * found to the parent constructor. sViewsWithIds maps each view id to a slot in the array that
 * mapBindings fills, with slot 0 taken by the root; the private constructor then casts each slot
 * to its field type. The binding has no variables and no observed fields, so its rebind cycle only
 * tracks a dirty flag. invalidateAll sets the flag and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is still set.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public class ActivityWatchBackBindingImpl extends ActivityWatchBackBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 20 are the array indexes the private constructor reads. Each id needs its own
        // slot below the count passed to mapBindings; for example, iv_play maps to 10 and
        // bindings[10] becomes ivPlay.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.watch_back_framelayout, 1);
        sViewsWithIds.put(R.id.watch_back_video_view, 2);
        sViewsWithIds.put(R.id.watch_back_video_btn, 3);
        sViewsWithIds.put(R.id.watch_back_video_relative, 4);
        sViewsWithIds.put(R.id.watch_back_video_title, 5);
        sViewsWithIds.put(R.id.watch_back_video_share, 6);
        sViewsWithIds.put(R.id.watch_back_video_image_wait, 7);
        sViewsWithIds.put(R.id.str_watch_back_video_text_wait, 8);
        sViewsWithIds.put(R.id.ll_probar, 9);
        sViewsWithIds.put(R.id.iv_play, 10);
        sViewsWithIds.put(R.id.tv_time_now, 11);
        sViewsWithIds.put(R.id.seek_video, 12);
        sViewsWithIds.put(R.id.tv_time_max, 13);
        sViewsWithIds.put(R.id.tv_str_time_speed, 14);
        sViewsWithIds.put(R.id.iv_full, 15);
        sViewsWithIds.put(R.id.iv_back, 16);
        sViewsWithIds.put(R.id.ll_course, 17);
        sViewsWithIds.put(R.id.course_indicator, 18);
        sViewsWithIds.put(R.id.course_line, 19);
        sViewsWithIds.put(R.id.course_viewpager, 20);
    }

    public ActivityWatchBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 21 is the root slot plus the 20 mapped ids, and it has to grow with every id
        // added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityWatchBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed. Each cast must match the real view type, or
        // construction fails with a ClassCastException; bindings[0] is the root, so the layout
        // root has to be a CustomLinearLayout.
        super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[18]
            , (android.view.View) bindings[19]
            , (androidx.viewpager.widget.ViewPager) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (com.telrerel.yxg.view.widget.video.CustomLinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.SurfaceView) bindings[2]
            );
        // The root's existing tag is cleared before setRootTag stores this binding on the root, so
        // the binding can later be found from the view.
        this.llBg.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit is used, because there is a single all-or-nothing rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read and written only under the lock on this, so this check sees the latest
        // value written by invalidateAll or executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // The class keeps no variables, so every id is reported as handled and nothing is
            // stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change can mark the binding dirty, and the result is
        // always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply; clearing the flag is all that is needed for
            // hasPendingBindings to return false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones. The initializer runs after the super constructor returns, and
     * invalidateAll in the constructor body then replaces it with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
