/*
 * Extends ItemGroupManageBinding for the item_group_manage layout. It passes all five views to the
 * superclass and keeps two of them again under the names renameImage and stockNameView. The static
 * inflate and bind overloads follow the usual pattern. The variants without a component supply
 * DataBindingUtil.getDefaultComponent(), and the deprecated variants call inflateInternal or the
 * protected bind with R.layout.item_group_manage, typing the result as GroupManageBinding2.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.item_group_manage that its callers use.
 */
public abstract class GroupManageBinding2 extends ItemGroupManageBinding {
  @NonNull
  public final ImageView renameImage;

  @NonNull
  public final TextView stockNameView;

  protected GroupManageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomView,
      FrameLayout deleteFrame,
      ImageView dragImg,
      ImageView renameImg,
      TextView stockNameTv) {
    super(_bindingComponent, _root, _localFieldCount, bottomView, deleteFrame, dragImg, renameImg, stockNameTv);
    // These are the same references given to the superclass as renameImg and stockNameTv, so each
    // pair of fields points to one view.
    this.renameImage = renameImg;
    this.stockNameView = stockNameTv;
  }

  @NonNull
  public static GroupManageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_group_manage, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static GroupManageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The binding built for R.layout.item_group_manage must be a GroupManageBinding2, since the
    // result is typed that way.
    return ViewDataBinding.<GroupManageBinding2>inflateInternal(inflater, R.layout.item_group_manage, root, attachToRoot, component);
  }

  @NonNull
  public static GroupManageBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Same defaulting as above, but leaves the view without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_group_manage, null, false, component)
   */
  @NonNull
  @Deprecated
  public static GroupManageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false yields a view attached to nothing.
    return ViewDataBinding.<GroupManageBinding2>inflateInternal(inflater, R.layout.item_group_manage, null, false, component);
  }

  public static GroupManageBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static GroupManageBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.item_group_manage.
    return (GroupManageBinding2)bind(component, view, R.layout.item_group_manage);
  }
}
