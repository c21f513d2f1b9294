/*
 * Exposes the MagicIndicator and the ViewPager of R.layout.fragment_quotation_option_base as final
 * fields, which a subclass constructor sets once. The static inflate overloads load that layout
 * through ViewDataBinding.inflateInternal, either attached to a parent or detached, and the bind
 * overloads wrap a view already inflated from it. Overloads without a component pass
 * DataBindingUtil's default one, and OptionalStockBindingImpl is the subclass that fills the
 * fields.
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
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of R.layout.fragment_quotation_option_base that its callers use.
 */
public abstract class OptionalStockBinding3 extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Protected, so only a subclass builds one; _localFieldCount goes to ViewDataBinding as the
   * number of observable fields.
   */
  protected OptionalStockBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    // Final fields, so both views stay fixed once the constructor returns.
    this.viewPager = viewPager;
  }

  @NonNull
  public static OptionalStockBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component from DataBindingUtil is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_quotation_option_base, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static OptionalStockBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_quotation_option_base and binds it; with attachToRoot true the
    // view is added to root.
    return ViewDataBinding.<OptionalStockBinding3>inflateInternal(inflater, R.layout.fragment_quotation_option_base, root, attachToRoot, component);
  }

  @NonNull
  public static OptionalStockBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_quotation_option_base, null, false, component)
   */
  @NonNull
  @Deprecated
  public static OptionalStockBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and false, so the root view comes back detached for the caller to place.
    return ViewDataBinding.<OptionalStockBinding3>inflateInternal(inflater, R.layout.fragment_quotation_option_base, null, false, component);
  }

  public static OptionalStockBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static OptionalStockBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from R.layout.fragment_quotation_option_base and narrows the
    // binding to this type.
    return (OptionalStockBinding3)bind(component, view, R.layout.fragment_quotation_option_base);
  }
}
