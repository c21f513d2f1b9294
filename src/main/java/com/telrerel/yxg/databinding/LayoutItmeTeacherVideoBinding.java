/*
 * Binds the teacher video list-item layout by mapping views under the root into 24 slots: slots 1
 * to 14 go to the base class and slots 15 to 23 to public fields declared here. There are two
 * included child bindings, one inherited as accessDeny and one held here as noPermissionTipLinear.
 * Both are registered as children and receive every invalidate, pending check, lifecycle owner and
 * rebind this binding gets. A long bitmask guarded by synchronizing on the instance records
 * pending work, with bits 0 and 1 for the includes and bit 2 for a full invalidate. Static inflate
 * and bind methods create or attach instances for R.layout.layout_itme_teacher_video.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.BR;
import com.telrerel.yxg.R;

/**
 * Binding for R.layout.layout_itme_teacher_video, built by DataBinderMapperImpl from the view
 * tagged layout/layout_itme_teacher_video_0. Its includes are registered as contained bindings
 * and rebound with it. It declares no variables, so a rebind only clears the dirty flag.
 */
public class LayoutItmeTeacherVideoBinding extends ItemTeacherVideoBinding {

    /**
     * The two includes hang off the root, slot 0, at slots 1 and 17 of the 24-slot array;
     * sViewsWithIds skips both numbers.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"no_permission_column_new", "no_permission_tip_layout"},
            new int[] {1, 17},
            new int[] {R.layout.no_permission_column_new,
                R.layout.no_permission_tip_layout});
        // Slots 2 to 14 are cast and passed to the base constructor, while 15, 16 and 18 to 23
        // fill the fields below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accessible_view, 2);
        sViewsWithIds.put(R.id.category_text, 3);
        sViewsWithIds.put(R.id.cover_image, 4);
        sViewsWithIds.put(R.id.hidden_view, 5);
        sViewsWithIds.put(R.id.item_layout, 6);
        sViewsWithIds.put(R.id.summary_text, 7);
        sViewsWithIds.put(R.id.tag_view, 8);
        sViewsWithIds.put(R.id.talkshow_tag, 9);
        sViewsWithIds.put(R.id.thumb_image, 10);
        sViewsWithIds.put(R.id.thumb_layout, 11);
        sViewsWithIds.put(R.id.time_text, 12);
        sViewsWithIds.put(R.id.title_text, 13);
        sViewsWithIds.put(R.id.unlocked_view, 14);
        sViewsWithIds.put(R.id.classes_video_rl, 15);
        sViewsWithIds.put(R.id.image_play, 16);
        sViewsWithIds.put(R.id.root_linear, 18);
        sViewsWithIds.put(R.id.source_tv, 19);
        sViewsWithIds.put(R.id.summary_tv, 20);
        sViewsWithIds.put(R.id.thumb_img, 21);
        sViewsWithIds.put(R.id.time_tv, 22);
        sViewsWithIds.put(R.id.title_tv, 23);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * These views are kept only by this subclass, and each is assigned once from a fixed slot in
     * the constructor.
     */
    @NonNull
    public final RelativeLayout classesVideoRl;
    @NonNull
    public final ImageView imagePlay;
    /**
     * This is the include binding from slot 17. Every override below treats it the same way as the
     * inherited accessDeny.
     */
    @NonNull
    public final NoPermissionTipLayoutBinding noPermissionTipLinear;
    @NonNull
    public final RelativeLayout rootLinear;
    @NonNull
    public final TextView sourceTv;
    @NonNull
    public final TextView summaryTv;
    @NonNull
    public final ImageView thumbImg;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView titleTv;

    public LayoutItmeTeacherVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 must match the size given to IncludedLayouts, so that every slot index the
        // constructor reads exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private LayoutItmeTeacherVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 watched local fields, one per include, which is what bounds the localFieldId check in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (NoPermissionColumnNewBinding) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (View) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (View) bindings[14]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.classesVideoRl = (RelativeLayout) bindings[15];
        this.imagePlay = (ImageView) bindings[16];
        // Slot 17 holds a binding object, not a view, because it is the include registered in
        // sIncludes.
        this.noPermissionTipLinear = (NoPermissionTipLayoutBinding) bindings[17];
        this.rootLinear = (RelativeLayout) bindings[18];
        this.sourceTv = (TextView) bindings[19];
        this.summaryTv = (TextView) bindings[20];
        this.thumbImg = (ImageView) bindings[21];
        this.timeTv = (TextView) bindings[22];
        this.titleTv = (TextView) bindings[23];
        // Both includes must be assigned before these calls and before invalidateAll, which
        // dereferences them.
        setContainedBinding(this.accessDeny);
        setContainedBinding(this.noPermissionTipLinear);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) stands for a full invalidate, clear of the include bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        // Both includes are invalidated too, so a full refresh reaches their views.
        accessDeny.invalidateAll();
        noPermissionTipLinear.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any pending include counts as pending work here, even when this binding's own bits are
        // clear.
        if (accessDeny.hasPendingBindings()) {
            return true;
        }
        if (noPermissionTipLinear.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted and ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes observe with the same owner as this binding.
        accessDeny.setLifecycleOwner(lifecycleOwner);
        noPermissionTipLinear.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each include is watched as one local field; a change in it asks for a rebind.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == BR._all) {
            synchronized(this) {
                // A localFieldId of 0 sets 0x1 and 1 sets 0x2. Other ids, or field ids other than
                // BR._all, return false without touching the flags.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reset under the lock, so a change flagged while the includes run sets a fresh bit
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each include runs its own pending bindings inside this pass, in registration order.
        executeBindingsOn(accessDeny);
        executeBindingsOn(noPermissionTipLinear);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static LayoutItmeTeacherVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // Uses the default binding component; root and attachToRoot behave as they do for
      // LayoutInflater.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_teacher_video, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static LayoutItmeTeacherVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // inflateInternal inflates the layout through data binding and returns the binding created
      // for it, typed as this class.
      return ViewDataBinding.<LayoutItmeTeacherVideoBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_video, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutItmeTeacherVideoBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and without attaching, using the default component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_teacher_video, null, false, component)
     */
    @NonNull
    @Deprecated
    public static LayoutItmeTeacherVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<LayoutItmeTeacherVideoBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_video, null, false, component);
    }

    public static LayoutItmeTeacherVideoBinding bind(@NonNull View view) {
      // Binds an already inflated view, using the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static LayoutItmeTeacherVideoBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast assumes the view came from R.layout.layout_itme_teacher_video, the layout id
      // passed to bind.
      return (LayoutItmeTeacherVideoBinding)bind(component, view, R.layout.layout_itme_teacher_video);
    }
}
