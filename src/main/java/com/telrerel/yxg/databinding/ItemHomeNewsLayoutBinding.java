/*
 * Typed holder for the item_home_news_layout layout, with fields for its logo image, item
 * container, and time and title text views. It has no bound variables, so it only offers typed
 * access to views after inflation. The shorter inflate and bind overloads supply DataBindingUtil's
 * default component to the deprecated overloads, which pass the layout id to inflateInternal or
 * bind. The protected constructor sets the fields once.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public abstract class ItemHomeNewsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNewLogo;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable slots the base binding reserves; the views are
   * stored as given.
   */
  protected ItemHomeNewsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNewLogo, LinearLayout llItem, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNewLogo = ivNewLogo;
    this.llItem = llItem;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemHomeNewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeNewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent.
    return ViewDataBinding.<ItemHomeNewsLayoutBinding>inflateInternal(inflater, R.layout.item_home_news_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeNewsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeNewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is returned unattached.
    return ViewDataBinding.<ItemHomeNewsLayoutBinding>inflateInternal(inflater, R.layout.item_home_news_layout, null, false, component);
  }

  public static ItemHomeNewsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeNewsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_home_news_layout.
    return (ItemHomeNewsLayoutBinding)bind(component, view, R.layout.item_home_news_layout);
  }
}
