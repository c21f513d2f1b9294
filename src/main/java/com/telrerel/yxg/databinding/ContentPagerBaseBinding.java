/*
 * Exposes the single ViewPager of R.layout.activity_kline_landscape as vpContent and offers
 * inflate and bind entry points for that layout. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The overloads with a component pass the layout id to
 * ViewDataBinding, and the subclass built there, such as ContentPagerBinding, fills vpContent
 * through the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_kline_landscape that its callers use.
 */
public abstract class ContentPagerBaseBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view the subclass located.
   */
  @NonNull
  public final ViewPager vpContent;

  /**
   * _localFieldCount goes to ViewDataBinding; ContentPagerBinding passes 0.
   */
  protected ContentPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpContent = vpContent;
  }

  /**
   * attachToRoot true adds the inflated root to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ContentPagerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_kline_landscape, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ContentPagerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates its binding in one step.
    return ViewDataBinding.<ContentPagerBaseBinding>inflateInternal(inflater, R.layout.activity_kline_landscape, root, attachToRoot, component);
  }

  /**
   * Parentless inflate with the default component.
   */
  @NonNull
  public static ContentPagerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_kline_landscape, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ContentPagerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContentPagerBaseBinding>inflateInternal(inflater, R.layout.activity_kline_landscape, null, false, component);
  }

  /**
   * Maps an existing activity_kline_landscape tree instead of inflating a new one.
   */
  public static ContentPagerBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ContentPagerBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binder, and the result is cast to this type.
    return (ContentPagerBaseBinding)bind(component, view, R.layout.activity_kline_landscape);
  }
}
