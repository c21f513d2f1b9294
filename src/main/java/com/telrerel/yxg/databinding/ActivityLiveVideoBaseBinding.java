/*
 * Exposes the views of R.layout.activity_live_video_base as typed final fields, and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. The overloads
 * without a component argument fetch DataBindingUtil's default component and forward it to the
 * deprecated overloads. Those overloads pass R.layout.activity_live_video_base to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The object that comes back is a
 * subclass that filled every field through the protected constructor, so callers read the views
 * straight from the fields.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of R.layout.activity_live_video_base that its callers use.
 */
public abstract class ActivityLiveVideoBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView liveBack;

  @NonNull
  public final ImageView liveFull;

  @NonNull
  public final ImageView liveImageWait;

  @NonNull
  public final TextView liveTextWait;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final RelativeLayout liveVideoBtn;

  @NonNull
  public final RelativeLayout liveVideoContainer;

  @NonNull
  public final FrameLayout liveVideoFrameLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout llBelowplayer;

  /**
   * Copies each view into the field of the same name, and hands _localFieldCount to
   * ViewDataBinding, which sizes its table of observed fields from it. Several parameters share a
   * type: liveVideoBtn and liveVideoContainer are both RelativeLayout, and liveBack, liveFull and
   * liveImageWait are all ImageView. Passing these in the wrong order still compiles but wires the
   * wrong views.
   */
  protected ActivityLiveVideoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView liveBack,
      ImageView liveFull,
      ImageView liveImageWait,
      TextView liveTextWait,
      TextView liveTitle,
      RelativeLayout liveVideoBtn,
      RelativeLayout liveVideoContainer,
      FrameLayout liveVideoFrameLayout,
      MagicIndicator magicIndicator,
      SurfaceView surfaceView,
      ViewPager viewPager,
      LinearLayout llBelowplayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveBack = liveBack;
    this.liveFull = liveFull;
    this.liveImageWait = liveImageWait;
    this.liveTextWait = liveTextWait;
    this.liveTitle = liveTitle;
    this.liveVideoBtn = liveVideoBtn;
    this.liveVideoContainer = liveVideoContainer;
    this.liveVideoFrameLayout = liveVideoFrameLayout;
    this.magicIndicator = magicIndicator;
    this.surfaceView = surfaceView;
    this.viewPager = viewPager;
    this.llBelowplayer = llBelowplayer;
  }

  @NonNull
  public static ActivityLiveVideoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Use this when no custom DataBindingComponent is installed. root and attachToRoot keep their
    // LayoutInflater meaning: root supplies layout params, and true also adds the inflated view to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_live_video_base, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLiveVideoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveVideoBaseBinding>inflateInternal(inflater, R.layout.activity_live_video_base, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveVideoBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the inflated tree stays detached until the caller places it,
    // for example as activity content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_live_video_base, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLiveVideoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveVideoBaseBinding>inflateInternal(inflater, R.layout.activity_live_video_base, null, false, component);
  }

  public static ActivityLiveVideoBaseBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_live_video_base for the layout
    // lookup to match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityLiveVideoBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so a binding of a different type
    // there would throw ClassCastException.
    return (ActivityLiveVideoBaseBinding)bind(component, view, R.layout.activity_live_video_base);
  }
}
