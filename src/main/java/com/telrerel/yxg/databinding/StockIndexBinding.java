package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_stock_index_detail that its callers use.
 */
public abstract class StockIndexBinding extends ViewDataBinding {
  @NonNull
  public final View a;

  @NonNull
  public final View b;

  @NonNull
  public final View c;

  @NonNull
  public final TextView d;

  @NonNull
  public final View f;

  @NonNull
  public final View g;

  @NonNull
  public final TextView i;

  @NonNull
  public final ViewPager j;

  protected StockIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View a,
      View b,
      View c,
      TextView d,
      View f,
      View g,
      TextView i,
      ViewPager j) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.f = f;
    this.g = g;
    this.i = i;
    this.j = j;
  }

  @NonNull
  public static StockIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_stock_index_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static StockIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StockIndexBinding>inflateInternal(inflater, R.layout.activity_stock_index_detail, root, attachToRoot, component);
  }

  @NonNull
  public static StockIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_stock_index_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static StockIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StockIndexBinding>inflateInternal(inflater, R.layout.activity_stock_index_detail, null, false, component);
  }

  public static StockIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static StockIndexBinding bind(@NonNull View view, @Nullable Object component) {
    return (StockIndexBinding)bind(component, view, R.layout.activity_stock_index_detail);
  }
}
