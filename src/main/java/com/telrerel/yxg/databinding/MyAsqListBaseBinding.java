/*
 * Holds the RecyclerView, title bar and top LinearLayout of activity_my_a_s_q_list as public final
 * fields set once by the constructor. The static inflate and bind methods return the binding as
 * this abstract type. Short forms add DataBindingUtil's default component and forward to
 * deprecated forms that call the library with R.layout.activity_my_a_s_q_list.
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

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_my_a_s_q_list that its callers use.
 */
public abstract class MyAsqListBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ZyTitleBar titleBar;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Parameters come in field-name order; MyAsqListBinding reads them from array slots 3, 1 and 2
   * to match.
   */
  protected MyAsqListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      ZyTitleBar titleBar,
      LinearLayout topLayout) {
    // The library sizes its observer slots from the local field count, which is zero for
    // MyAsqListBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.topLayout = topLayout;
  }

  @NonNull
  public static MyAsqListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_a_s_q_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MyAsqListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params; with true, the
    // inflated tree is added to it.
    return ViewDataBinding.<MyAsqListBaseBinding>inflateInternal(inflater, R.layout.activity_my_a_s_q_list, root, attachToRoot, component);
  }

  @NonNull
  public static MyAsqListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_a_s_q_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MyAsqListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached.
    return ViewDataBinding.<MyAsqListBaseBinding>inflateInternal(inflater, R.layout.activity_my_a_s_q_list, null, false, component);
  }

  public static MyAsqListBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MyAsqListBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException unless the binding created for this layout extends this
    // class.
    return (MyAsqListBaseBinding)bind(component, view, R.layout.activity_my_a_s_q_list);
  }
}
