/*
 * Holds references to the teacher video screen's views, and provides static inflate and bind entry
 * points for layout activity_teacher_video. These include the player surface and its controls
 * (play, seek bar, time labels, full screen, back, share, waiting indicator), the trial-viewing
 * and no-permission areas, the purchase layout, and the course tabs with their ViewPager. A
 * subclass pulls each view from the inflated tree and passes them to the protected constructor,
 * which stores each one unchanged in a final field. The no-component inflate and bind overloads
 * pass DataBindingUtil's default component on to the Object-typed ones.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.video.CustomLinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityTeacherVideoBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout backIvNoPermission;
    @NonNull
    public final ImageView backOrientationIvNoPermission;
    @NonNull
    public final LinearLayout courseBuyLayout;
    @NonNull
    public final MagicIndicator courseIndicator;
    /**
     * This field is typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View courseLine;
    /**
     * A plain ViewPager, used alongside the courseIndicator tabs above.
     */
    @NonNull
    public final ViewPager courseViewpager;
    @NonNull
    public final FrameLayout flPlayer;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivFull;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivWait;
    /**
     * The subclass passes slot 0 here, the root of the inflated tree.
     */
    @NonNull
    public final CustomLinearLayout llBg;
    @NonNull
    public final LinearLayout llCourse;
    @NonNull
    public final LinearLayout llProbar;
    @NonNull
    public final ImageView rightImgNoPermission;
    @NonNull
    public final RelativeLayout rightRlNoPermission;
    @NonNull
    public final RelativeLayout rlTitle;
    /**
     * Typed as SurfaceView, so its SurfaceHolder is available through getHolder().
     */
    @NonNull
    public final SurfaceView rlVideoView;
    @NonNull
    public final RelativeLayout rlVodBtn;
    /**
     * A SeekBar, so progress and listener calls need no cast.
     */
    @NonNull
    public final SeekBar seekVideo;
    @NonNull
    public final RelativeLayout strTrySeeBtRl;
    @NonNull
    public final TextView titleTvNoPermission;
    @NonNull
    public final TextView trySeeBt;
    @NonNull
    public final LinearLayout tryToSeeLayout;
    @NonNull
    public final TextView tvStrTimeSpeed;
    @NonNull
    public final TextView tvTimeMax;
    @NonNull
    public final TextView tvTimeNow;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWait;

    /**
     * The parameters follow the same order as the fields. Because many of them share a type, such
     * as the ten TextViews and ImageViews, passing two of them in swapped positions still compiles
     * but makes those fields point at each other's views.
     */
    protected ActivityTeacherVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout backIvNoPermission, ImageView backOrientationIvNoPermission,
            LinearLayout courseBuyLayout, MagicIndicator courseIndicator, View courseLine,
            ViewPager courseViewpager, FrameLayout flPlayer, ImageView ivBack, ImageView ivFull,
            ImageView ivPlay, ImageView ivShare, ImageView ivWait, CustomLinearLayout llBg,
            LinearLayout llCourse, LinearLayout llProbar, ImageView rightImgNoPermission,
            RelativeLayout rightRlNoPermission, RelativeLayout rlTitle, SurfaceView rlVideoView,
            RelativeLayout rlVodBtn, SeekBar seekVideo, RelativeLayout strTrySeeBtRl,
            TextView titleTvNoPermission, TextView trySeeBt, LinearLayout tryToSeeLayout,
            TextView tvStrTimeSpeed, TextView tvTimeMax, TextView tvTimeNow, TextView tvTitle,
            TextView tvWait) {
        // The subclass passes 0, since this layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIvNoPermission = backIvNoPermission;
        this.backOrientationIvNoPermission = backOrientationIvNoPermission;
        this.courseBuyLayout = courseBuyLayout;
        this.courseIndicator = courseIndicator;
        this.courseLine = courseLine;
        this.courseViewpager = courseViewpager;
        this.flPlayer = flPlayer;
        this.ivBack = ivBack;
        this.ivFull = ivFull;
        this.ivPlay = ivPlay;
        this.ivShare = ivShare;
        this.ivWait = ivWait;
        this.llBg = llBg;
        this.llCourse = llCourse;
        this.llProbar = llProbar;
        this.rightImgNoPermission = rightImgNoPermission;
        this.rightRlNoPermission = rightRlNoPermission;
        this.rlTitle = rlTitle;
        this.rlVideoView = rlVideoView;
        this.rlVodBtn = rlVodBtn;
        this.seekVideo = seekVideo;
        this.strTrySeeBtRl = strTrySeeBtRl;
        this.titleTvNoPermission = titleTvNoPermission;
        this.trySeeBt = trySeeBt;
        this.tryToSeeLayout = tryToSeeLayout;
        this.tvStrTimeSpeed = tvStrTimeSpeed;
        this.tvTimeMax = tvTimeMax;
        this.tvTimeNow = tvTimeNow;
        this.tvTitle = tvTitle;
        this.tvWait = tvWait;
    }

    @NonNull
    public static ActivityTeacherVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component so that the call lands in the four-argument overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_teacher_video, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityTeacherVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_teacher_video into root, attaching it only when
        // attachToRoot is true, and returns the binding for the new tree.
        return ViewDataBinding.<ActivityTeacherVideoBinding>inflateInternal(inflater, R.layout.activity_teacher_video, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTeacherVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_teacher_video, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityTeacherVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attach, so the caller must add binding.getRoot() to a hierarchy itself.
        return ViewDataBinding.<ActivityTeacherVideoBinding>inflateInternal(inflater, R.layout.activity_teacher_video, null, false, component);
    }

    public static ActivityTeacherVideoBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityTeacherVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from activity_teacher_video.
        return (ActivityTeacherVideoBinding)bind(component, view, R.layout.activity_teacher_video);
    }
}
