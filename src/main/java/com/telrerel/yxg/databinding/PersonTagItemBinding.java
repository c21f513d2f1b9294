/*
 * Gives callers a typed handle for item_complaint that keeps one TextView, tagView, set once from
 * its constructor argument. Creation goes through inflate for a new tree or bind for an existing
 * one. Overloads without a component add DataBindingUtil.getDefaultComponent() and forward to the
 * overload that resolves R.layout.item_complaint.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.item_complaint that its callers use.
 */
public abstract class PersonTagItemBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so it refers to one view for the binding's lifetime.
   */
  @NonNull
  public final TextView tagView;

  /**
   * The subclass decides which view of the layout becomes tagView by what it passes here.
   */
  protected PersonTagItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagView = tagView;
  }

  @NonNull
  public static PersonTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_complaint, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PersonTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the item gets the parent's layout parameters without
    // being added to it.
    return ViewDataBinding.<PersonTagItemBinding>inflateInternal(inflater, R.layout.item_complaint, root, attachToRoot, component);
  }

  @NonNull
  public static PersonTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_complaint, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PersonTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PersonTagItemBinding>inflateInternal(inflater, R.layout.item_complaint, null, false, component);
  }

  public static PersonTagItemBinding bind(@NonNull View view) {
    // Uses the default component, so any component set through DataBindingUtil.setDefaultComponent
    // applies here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PersonTagItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binder returned for item_complaint extends this class.
    return (PersonTagItemBinding)bind(component, view, R.layout.item_complaint);
  }
}
