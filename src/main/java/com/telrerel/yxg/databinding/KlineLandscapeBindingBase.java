/*
 * Exposes the StatusView of the landscape K-line layout and offers static ways to inflate that
 * layout or bind a view already inflated from it. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those call the
 * library's inflateInternal or bind with R.layout.fragment_kline_landscape. The StatusView itself
 * is handed in by a subclass through the constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Views of R.layout.fragment_kline_landscape that its callers use.
 */
public abstract class KlineLandscapeBindingBase extends ViewDataBinding {
  @NonNull
  public final StatusView statusView;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; KlineLandscapeBinding
   * passes 0.
   */
  protected KlineLandscapeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      StatusView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusView = statusView;
  }

  @NonNull
  public static KlineLandscapeBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_kline_landscape, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static KlineLandscapeBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KlineLandscapeBindingBase>inflateInternal(inflater, R.layout.fragment_kline_landscape, root, attachToRoot, component);
  }

  @NonNull
  public static KlineLandscapeBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_kline_landscape, null, false, component)
   */
  @NonNull
  @Deprecated
  public static KlineLandscapeBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<KlineLandscapeBindingBase>inflateInternal(inflater, R.layout.fragment_kline_landscape, null, false, component);
  }

  public static KlineLandscapeBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static KlineLandscapeBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.fragment_kline_landscape.
    return (KlineLandscapeBindingBase)bind(component, view, R.layout.fragment_kline_landscape);
  }
}
