/*
 * Holds the optional-stock screen's views: a search EditText, a MagicIndicator and a ViewPager. It
 * also holds a nested HoomIndexHeadLayoutBinding for the index header include. The inflate and
 * bind overloads all resolve through R.layout.fragment_optional_stock. The ones without a
 * component use DataBindingUtil's default one. HomeIndexBinding is the concrete subclass shown in
 * this package; it fills these fields from its bindings array and keeps the nested binding in step
 * with this one.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of R.layout.fragment_optional_stock that its callers use.
 */
public abstract class HomeIndexBaseBinding extends ViewDataBinding {
  @NonNull
  public final EditText editFrame;

  /**
   * This is the include's own binding object. The three index rows are reached as
   * indexLayout.firstIndexName and so on. HomeIndexBinding rebinds it together with this binding.
   */
  @NonNull
  public final HoomIndexHeadLayoutBinding indexLayout;

  @NonNull
  public final MagicIndicator optionalStockIndicator;

  @NonNull
  public final ViewPager optionalViewPager;

  /**
   * Parameter order matches the slot order HomeIndexBinding uses: slots 1 to 4 become editFrame,
   * indexLayout, optionalStockIndicator and optionalViewPager.
   */
  protected HomeIndexBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editFrame,
      HoomIndexHeadLayoutBinding indexLayout,
      MagicIndicator optionalStockIndicator,
      ViewPager optionalViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editFrame = editFrame;
    this.indexLayout = indexLayout;
    this.optionalStockIndicator = optionalStockIndicator;
    this.optionalViewPager = optionalViewPager;
  }

  @NonNull
  public static HomeIndexBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Only the component is filled in; the caller's parent and attach flag are kept.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_optional_stock, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HomeIndexBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the mapper for fragment_optional_stock, which also builds the header
    // include binding.
    return ViewDataBinding.<HomeIndexBaseBinding>inflateInternal(inflater, R.layout.fragment_optional_stock, root, attachToRoot, component);
  }

  @NonNull
  public static HomeIndexBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_optional_stock, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HomeIndexBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and no attach, so the root is returned unattached.
    return ViewDataBinding.<HomeIndexBaseBinding>inflateInternal(inflater, R.layout.fragment_optional_stock, null, false, component);
  }

  public static HomeIndexBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HomeIndexBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree by layout id; the cast assumes it is fragment_optional_stock.
    return (HomeIndexBaseBinding)bind(component, view, R.layout.fragment_optional_stock);
  }
}
