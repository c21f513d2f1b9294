/*
 * Declares the views of the index header: three rows, each with a LinearLayout container and name,
 * price and change TextViews. It also gives typed inflate and bind helpers for
 * R.layout.hoom_index_head_layout. HomeIndexBaseBinding holds an instance of this type as its
 * indexLayout include, and HomeIndexBinding invalidates, checks and rebinds it together with the
 * outer screen. The overloads without a component use DataBindingUtil's default one and forward to
 * inflateInternal or bind with this layout id.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.hoom_index_head_layout that its callers use.
 */
public abstract class HoomIndexHeadLayoutBinding extends ViewDataBinding {
  /**
   * The first row's fields are firstIndexChange, firstIndexLayout, firstIndexName and
   * firstIndexPrice. The second and third rows repeat the same four-field pattern.
   */
  @NonNull
  public final TextView firstIndexChange;

  @NonNull
  public final LinearLayout firstIndexLayout;

  @NonNull
  public final TextView firstIndexName;

  @NonNull
  public final TextView firstIndexPrice;

  /**
   * The second row mirrors the first, with a container, name, price and change view.
   */
  @NonNull
  public final TextView secondIndexChange;

  @NonNull
  public final LinearLayout secondIndexLayout;

  @NonNull
  public final TextView secondIndexName;

  @NonNull
  public final TextView secondIndexPrice;

  /**
   * The third row uses the same four-field pattern as the first two.
   */
  @NonNull
  public final TextView thirdIndexChange;

  @NonNull
  public final LinearLayout thirdIndexLayout;

  @NonNull
  public final TextView thirdIndexName;

  @NonNull
  public final TextView thirdIndexPrice;

  /**
   * The arguments go row by row and, within a row, in the order change, layout, name, price. A
   * subclass must keep that order, because same-typed TextViews would be swapped silently rather
   * than fail a cast.
   */
  protected HoomIndexHeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstIndexChange,
      LinearLayout firstIndexLayout,
      TextView firstIndexName,
      TextView firstIndexPrice,
      TextView secondIndexChange,
      LinearLayout secondIndexLayout,
      TextView secondIndexName,
      TextView secondIndexPrice,
      TextView thirdIndexChange,
      LinearLayout thirdIndexLayout,
      TextView thirdIndexName,
      TextView thirdIndexPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIndexChange = firstIndexChange;
    this.firstIndexLayout = firstIndexLayout;
    this.firstIndexName = firstIndexName;
    this.firstIndexPrice = firstIndexPrice;
    this.secondIndexChange = secondIndexChange;
    this.secondIndexLayout = secondIndexLayout;
    this.secondIndexName = secondIndexName;
    this.secondIndexPrice = secondIndexPrice;
    this.thirdIndexChange = thirdIndexChange;
    this.thirdIndexLayout = thirdIndexLayout;
    this.thirdIndexName = thirdIndexName;
    this.thirdIndexPrice = thirdIndexPrice;
  }

  @NonNull
  public static HoomIndexHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is added; parent and attach flag are passed through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.hoom_index_head_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HoomIndexHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the header layout and returns the binding the mapper registered for
    // it, typed as HoomIndexHeadLayoutBinding.
    return ViewDataBinding.<HoomIndexHeadLayoutBinding>inflateInternal(inflater, R.layout.hoom_index_head_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HoomIndexHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.hoom_index_head_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HoomIndexHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root itself.
    return ViewDataBinding.<HoomIndexHeadLayoutBinding>inflateInternal(inflater, R.layout.hoom_index_head_layout, null, false, component);
  }

  public static HoomIndexHeadLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HoomIndexHeadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the header binding. The cast assumes the view tree came from
    // hoom_index_head_layout.
    return (HoomIndexHeadLayoutBinding)bind(component, view, R.layout.hoom_index_head_layout);
  }
}
