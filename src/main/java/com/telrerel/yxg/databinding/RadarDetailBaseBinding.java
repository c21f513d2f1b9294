/*
 * Exposes five views of activity_hot_radar_detail as public final fields: the back control, a
 * MagicIndicator, a NoScrollViewPager, a RelativeLayout and a title TextView. Being abstract, it
 * is only instantiated through a subclass such as RadarDetailBinding, which maps the views and
 * passes them to the constructor. The static inflate and bind methods return that subclass typed
 * as this class.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;
import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of R.layout.activity_hot_radar_detail that its callers use.
 */
public abstract class RadarDetailBaseBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so the layout may place any view class under back_rl.
   */
  @NonNull
  public final View backRl;

  @NonNull
  public final MagicIndicator radarDetailIndicator;

  @NonNull
  public final NoScrollViewPager radarDetailViewpager;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvTitleInfo;

  /**
   * Assigns each view exactly as given with no null checks; the parameter order must match what
   * subclasses pass, as RadarDetailBinding does from slots 1 to 5.
   */
  protected RadarDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backRl,
      MagicIndicator radarDetailIndicator,
      NoScrollViewPager radarDetailViewpager,
      RelativeLayout relativeLayout,
      TextView tvTitleInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backRl = backRl;
    this.radarDetailIndicator = radarDetailIndicator;
    this.radarDetailViewpager = radarDetailViewpager;
    this.relativeLayout = relativeLayout;
    this.tvTitleInfo = tvTitleInfo;
  }

  @NonNull
  public static RadarDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_hot_radar_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RadarDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; a non-null root also supplies layout
    // params.
    return ViewDataBinding.<RadarDetailBaseBinding>inflateInternal(inflater, R.layout.activity_hot_radar_detail, root, attachToRoot, component);
  }

  @NonNull
  public static RadarDetailBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_hot_radar_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RadarDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the view comes back detached.
    return ViewDataBinding.<RadarDetailBaseBinding>inflateInternal(inflater, R.layout.activity_hot_radar_detail, null, false, component);
  }

  public static RadarDetailBaseBinding bind(@NonNull View view) {
    // Returns the binding already attached to view, or builds one if view is the root of
    // activity_hot_radar_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RadarDetailBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // A non-null component must be a DataBindingComponent.
    return (RadarDetailBaseBinding)bind(component, view, R.layout.activity_hot_radar_detail);
  }
}
