/*
 * Declares the four views of the activity_new_a_s_q layout that callers reach directly, as final
 * fields set once by the constructor. Its static inflate and bind methods return this abstract
 * type. The object behind it is whichever subclass the binder mapper builds for the layout id,
 * such as NewAsqBinding, which passes the views in from its bindings array.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_new_a_s_q that its callers use.
 */
public abstract class NewAsqBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ZyTitleBar titleBar;

  /**
   * Takes the views in the order contentLayout, nextTv, recyclerView, titleBar, which differs from
   * their slot numbers in NewAsqBinding, so a subclass must match them by position here, not by
   * slot.
   */
  protected NewAsqBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentLayout,
      TextView nextTv,
      RecyclerView recyclerView,
      ZyTitleBar titleBar) {
    // The base constructor receives the local field count; NewAsqBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.nextTv = nextTv;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static NewAsqBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_new_a_s_q, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static NewAsqBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id and hands it to the mapper; the overloads without a component
    // reach here with DataBindingUtil's default component.
    return ViewDataBinding.<NewAsqBaseBinding>inflateInternal(inflater, R.layout.activity_new_a_s_q, root, attachToRoot, component);
  }

  @NonNull
  public static NewAsqBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_new_a_s_q, null, false, component)
   */
  @NonNull
  @Deprecated
  public static NewAsqBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewAsqBaseBinding>inflateInternal(inflater, R.layout.activity_new_a_s_q, null, false, component);
  }

  public static NewAsqBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static NewAsqBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // If the binding found for the view were of another type, this cast would throw
    // ClassCastException.
    return (NewAsqBaseBinding)bind(component, view, R.layout.activity_new_a_s_q);
  }
}
