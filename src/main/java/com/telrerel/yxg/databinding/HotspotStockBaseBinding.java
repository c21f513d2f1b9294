/*
 * Declares the base type for the hotspot stock selection screen's binding. It holds four final
 * view references: a MagicIndicator, a ZyTitleBar, a plain View and a ViewPager. The protected
 * constructor receives these from the concrete binding and stores them. The static inflate and
 * bind overloads forward, either with DataBindingUtil's default component or with the layout id
 * handed to the library, which decides which concrete binding is created. Callers then use the
 * public fields directly.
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

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of R.layout.activity_hotspot_stock_selection that its callers use.
 */
public abstract class HotspotStockBaseBinding extends ViewDataBinding {
  /**
   * Each of the four views is assigned once in the constructor from whatever the subclass
   * supplies; nothing here looks them up again or replaces them.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ZyTitleBar titleBar;

  /**
   * Declared as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View viewMask;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters come in field-name order, not layout order, so the subclass must match each
   * argument to the right array slot.
   */
  protected HotspotStockBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator,
      ZyTitleBar titleBar,
      View viewMask,
      ViewPager viewPager) {
    // The superclass is set up first, and only then are the view fields assigned; each field is
    // final, so this constructor is its only assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.viewMask = viewMask;
    this.viewPager = viewPager;
  }

  @NonNull
  public static HotspotStockBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and forwards, so this overload and the four-argument one give
    // the same result when no component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_hotspot_stock_selection, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HotspotStockBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which concrete binding the library builds for the inflated
    // view.
    return ViewDataBinding.<HotspotStockBaseBinding>inflateInternal(inflater, R.layout.activity_hotspot_stock_selection, root, attachToRoot, component);
  }

  @NonNull
  public static HotspotStockBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the overload with a null parent and false, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_hotspot_stock_selection, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HotspotStockBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HotspotStockBaseBinding>inflateInternal(inflater, R.layout.activity_hotspot_stock_selection, null, false, component);
  }

  public static HotspotStockBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HotspotStockBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the hotspot stock selection layout.
    return (HotspotStockBaseBinding)bind(component, view, R.layout.activity_hotspot_stock_selection);
  }
}
