/*
 * Holds typed, non-null references to the twenty-one views of the R.layout.activity_watch_back
 * playback screen and offers static factories that produce them. The inflate overloads inflate
 * that layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view already
 * inflated from it. When no binding component is given, both use DataBindingUtil's default
 * component. ActivityWatchBackBindingImpl looks the views up and passes them to the constructor,
 * which only stores them.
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

public abstract class ActivityWatchBackBinding extends ViewDataBinding {

    /**
     * Every view field is final and set once in the constructor, so each one keeps the view
     * instance found when the binding was created.
     */
    @NonNull
    public final MagicIndicator courseIndicator;

    @NonNull
    public final View courseLine;

    @NonNull
    public final ViewPager courseViewpager;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivFull;
    @NonNull
    public final ImageView ivPlay;
    /**
     * Holds the layout's root view, which sits in slot 0 of the array that
     * ActivityWatchBackBindingImpl fills, and is typed as the app's CustomLinearLayout.
     */
    @NonNull
    public final CustomLinearLayout llBg;
    @NonNull
    public final LinearLayout llCourse;
    @NonNull
    public final LinearLayout llProbar;
    @NonNull
    public final SeekBar seekVideo;
    @NonNull
    public final TextView strWatchBackVideoTextWait;
    @NonNull
    public final TextView tvStrTimeSpeed;
    @NonNull
    public final TextView tvTimeMax;
    @NonNull
    public final TextView tvTimeNow;
    @NonNull
    public final FrameLayout watchBackFramelayout;
    @NonNull
    public final RelativeLayout watchBackVideoBtn;
    @NonNull
    public final ImageView watchBackVideoImageWait;
    @NonNull
    public final RelativeLayout watchBackVideoRelative;
    @NonNull
    public final ImageView watchBackVideoShare;
    @NonNull
    public final TextView watchBackVideoTitle;
    /**
     * The SurfaceView is exposed as is; nothing here attaches a surface or player to it.
     */
    @NonNull
    public final SurfaceView watchBackVideoView;

    /**
     * Views arrive by position, not by name, so this parameter order must match the argument order
     * in ActivityWatchBackBindingImpl's super call. For example, the eleventh view argument there
     * is bindings[8], which is the slot of str_watch_back_video_text_wait, and it lands in
     * strWatchBackVideoTextWait.
     */
    protected ActivityWatchBackBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator courseIndicator, View courseLine, ViewPager courseViewpager, ImageView ivBack, ImageView ivFull, ImageView ivPlay, CustomLinearLayout llBg, LinearLayout llCourse, LinearLayout llProbar, SeekBar seekVideo, TextView strWatchBackVideoTextWait, TextView tvStrTimeSpeed, TextView tvTimeMax, TextView tvTimeNow, FrameLayout watchBackFramelayout, RelativeLayout watchBackVideoBtn, ImageView watchBackVideoImageWait, RelativeLayout watchBackVideoRelative, ImageView watchBackVideoShare, TextView watchBackVideoTitle, SurfaceView watchBackVideoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.courseIndicator = courseIndicator;
        this.courseLine = courseLine;
        this.courseViewpager = courseViewpager;
        this.ivBack = ivBack;
        this.ivFull = ivFull;
        this.ivPlay = ivPlay;
        this.llBg = llBg;
        this.llCourse = llCourse;
        this.llProbar = llProbar;
        this.seekVideo = seekVideo;
        this.strWatchBackVideoTextWait = strWatchBackVideoTextWait;
        this.tvStrTimeSpeed = tvStrTimeSpeed;
        this.tvTimeMax = tvTimeMax;
        this.tvTimeNow = tvTimeNow;
        this.watchBackFramelayout = watchBackFramelayout;
        this.watchBackVideoBtn = watchBackVideoBtn;
        this.watchBackVideoImageWait = watchBackVideoImageWait;
        this.watchBackVideoRelative = watchBackVideoRelative;
        this.watchBackVideoShare = watchBackVideoShare;
        this.watchBackVideoTitle = watchBackVideoTitle;
        this.watchBackVideoView = watchBackVideoView;
    }

    /**
     * root may be null; when it is given and attachToRoot is false, it only supplies layout
     * parameters to the inflated root.
     */
    @NonNull
    public static ActivityWatchBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form, but with an explicit binding component passed through to
     * inflateInternal.
     */
    @Deprecated
    @NonNull
    public static ActivityWatchBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWatchBackBinding>inflateInternal(inflater, R.layout.activity_watch_back, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the result is not attached and has no parent layout
     * parameters.
     */
    @NonNull
    public static ActivityWatchBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWatchBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attach match the parameterless case of the overload above.
        return ViewDataBinding.<ActivityWatchBackBinding>inflateInternal(inflater, R.layout.activity_watch_back, null, false, component);
    }

    /**
     * The view must be the root of a view tree inflated from R.layout.activity_watch_back.
     */
    public static ActivityWatchBackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWatchBackBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's static bind with this layout id, then casts the result to
        // this type.
        return (ActivityWatchBackBinding)bind(component, view, R.layout.activity_watch_back);
    }
}
