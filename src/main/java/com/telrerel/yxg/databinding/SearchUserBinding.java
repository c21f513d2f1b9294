/*
 * Keeps five typed views of search_user_dialog, including an EditText, an ImageView and a
 * RecyclerView, as public final fields assigned once by a subclass constructor. It provides static
 * factories that inflate search_user_dialog or bind an existing view of it. Overloads without a
 * component use DataBindingUtil.getDefaultComponent() and reach ViewDataBinding through their
 * deprecated twins.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.search_user_dialog that its callers use.
 */
public abstract class SearchUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyTv;

  /**
   * Typed as a plain View, so callers get only View methods, such as visibility changes, without a
   * cast.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Each parameter is stored in the field of the same name, after the base call has taken the root
   * and the observable field count.
   */
  protected SearchUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyTv,
      View emptyView,
      EditText etSearch,
      ImageView imgClose,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTv = emptyTv;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.imgClose = imgClose;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static SearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, with LayoutInflater's usual root and attach behaviour.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.search_user_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchUserBinding>inflateInternal(inflater, R.layout.search_user_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root.
   */
  @NonNull
  public static SearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.search_user_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchUserBinding>inflateInternal(inflater, R.layout.search_user_dialog, null, false, component);
  }

  public static SearchUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SearchUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from search_user_dialog, since the id selects this binding type in
    // the lookup.
    return (SearchUserBinding)bind(component, view, R.layout.search_user_dialog);
  }
}
