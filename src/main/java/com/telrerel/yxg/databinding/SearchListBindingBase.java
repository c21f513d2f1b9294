/*
 * Exposes a LinearLayout and a RecyclerView of fragment_message_center_search as public final
 * fields, set once by a subclass. It offers static factories to inflate the layout or bind an
 * existing view. The inflate overloads without a component, and the one-argument bind, fill in
 * DataBindingUtil.getDefaultComponent() and call their deprecated counterparts, which pass the
 * fixed layout id to ViewDataBinding.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_message_center_search that its callers use.
 */
public abstract class SearchListBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView resultList;

  /**
   * The two parameters differ in type, so a swapped order fails to compile, and the base call must
   * come before the assignments.
   */
  protected SearchListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyLayout,
      RecyclerView resultList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.resultList = resultList;
  }

  @NonNull
  public static SearchListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true the inflated root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_message_center_search, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SearchListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchListBindingBase>inflateInternal(inflater, R.layout.fragment_message_center_search, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root is not attached and the caller must add it.
   */
  @NonNull
  public static SearchListBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_message_center_search, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SearchListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchListBindingBase>inflateInternal(inflater, R.layout.fragment_message_center_search, null, false, component);
  }

  public static SearchListBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SearchListBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_message_center_search, because the layout id steers the
    // lookup to this binding.
    return (SearchListBindingBase)bind(component, view, R.layout.fragment_message_center_search);
  }
}
