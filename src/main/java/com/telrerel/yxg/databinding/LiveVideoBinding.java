/*
 * Binds the live-video screen's layout. The static table gives each view ID a fixed slot,
 * mapBindings fills a 13-slot array from the inflated root, and the private constructor casts the
 * slots and passes them to the superclass. It keeps the LinearLayout root itself. No variables or
 * observed fields are bound, so mDirtyFlags is the only state: invalidateAll sets it and schedules
 * a rebind, hasPendingBindings reports it, and executeBindings clears it without changing any
 * view.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.telrerel.yxg.prod.R;

public class LiveVideoBinding extends com.telrerel.yxg.databinding.LiveVideoBindingBase {
    
    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    /**
     * Maps view ID to slot in the bindings array; slot 0 is the root, so these take slots 1 to 12.
     */
    private static final android.util.SparseIntArray sViewsWithIds
            ;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.live_video_frameLayout, 1);
        sViewsWithIds.put(R.id.live_video_view, 2);
        sViewsWithIds.put(R.id.live_video_container, 3);
        sViewsWithIds.put(R.id.live_video_btn, 4);
        sViewsWithIds.put(R.id.live_title, 5);
        sViewsWithIds.put(R.id.live_image_wait, 6);
        sViewsWithIds.put(R.id.live_text_wait, 7);
        sViewsWithIds.put(R.id.live_full, 8);
        sViewsWithIds.put(R.id.live_back, 9);
        sViewsWithIds.put(R.id.ll_belowplayer, 10);
        sViewsWithIds.put(R.id.live_video_indicator, 11);
        sViewsWithIds.put(R.id.live_video_viewpager, 12);
    }
    private final android.widget.LinearLayout rootLayout;

    public LiveVideoBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the root slot plus the twelve mapped IDs; for example R.id.live_video_view lands
        // in bindings[2] and is later cast to SurfaceView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, sViewsWithIds));
    }
    private LiveVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed. Arguments follow the superclass's
        // parameter order, not slot order, and a cast throws ClassCastException if the layout
        // changes that view's type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[11]
            , (android.view.SurfaceView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once the array is built; setRootTag then records this binding on
        // root so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a rebind as pending; the lock keeps this write consistent with the reads
                // in hasPendingBindings and the reset in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings runs, because only these two methods
            // change the flag after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (count 0 above), so no field
        // change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; there are no expressions to evaluate, so no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
