/*
 * Declares typed view handles for the fragment_optional_stock layout, along with the static entry
 * points that inflate or bind that layout. The inflate and bind overloads that take no component
 * argument fetch DataBindingUtil's default component and forward to the deprecated overloads.
 * Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_optional_stock. A concrete subclass passes the views it has found into the
 * protected constructor, which stores each one in a final field.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentOptionalStockBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout helperFrame;

  /**
   * This is the binding of an included layout rather than a plain view, so the views inside that
   * layout are reached through this object.
   */
  @NonNull
  public final HoomIndexHeadLayoutBinding optionalIndex;

  @NonNull
  public final MagicIndicator optionalStockIndicator;

  @NonNull
  public final ViewPager optionalViewpager;

  /**
   * _localFieldCount tells the superclass how many observable fields to track. The views arrive
   * already cast to their field types, and each is stored unchanged after the super call.
   */
  protected FragmentOptionalStockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout helperFrame, HoomIndexHeadLayoutBinding optionalIndex,
      MagicIndicator optionalStockIndicator, ViewPager optionalViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helperFrame = helperFrame;
    this.optionalIndex = optionalIndex;
    this.optionalStockIndicator = optionalStockIndicator;
    this.optionalViewpager = optionalViewpager;
  }

  @NonNull
  public static FragmentOptionalStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated root view, and the view is added to root only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptionalStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOptionalStockBinding>inflateInternal(inflater, R.layout.fragment_optional_stock, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view's layout params are not
   * applied, and the caller must add the returned root view to a container itself.
   */
  @NonNull
  public static FragmentOptionalStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptionalStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOptionalStockBinding>inflateInternal(inflater, R.layout.fragment_optional_stock, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout instead of inflating a new one.
   */
  public static FragmentOptionalStockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOptionalStockBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOptionalStockBinding)bind(component, view, R.layout.fragment_optional_stock);
  }
}
