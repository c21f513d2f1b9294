/*
 * Exposes twelve views of R.layout.activity_message_center_search, among them a search EditText, a
 * MagicIndicator, a ZyTitleBar and a ViewPager, and offers static factories to inflate that layout
 * or bind an existing view. Factories missing a component add
 * DataBindingUtil.getDefaultComponent() and defer to overloads that pass the layout id to
 * ViewDataBinding, which returns the concrete subclass that located the views. The protected
 * constructor stores each view once. Nothing in this class links the indicator to the pager or
 * reacts to text input.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of R.layout.activity_message_center_search that its callers use.
 */
public abstract class MessageCenterSearchBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so a caller that needs a specific widget type must cast it.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView llContent;

  @NonNull
  public final LinearLayout llSelectType;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ZyTitleBar titleBar;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSelectType;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The twelve view parameters follow field order, and several share a type: three ImageViews and
   * three TextViews. Swapping two of the same type would compile and silently misroute the views.
   */
  protected MessageCenterSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView,
      EditText etSearch,
      ImageView ivArrow,
      ImageView ivBack,
      ImageView ivClear,
      TextView llContent,
      LinearLayout llSelectType,
      MagicIndicator magicIndicator,
      ZyTitleBar titleBar,
      TextView tvSearch,
      TextView tvSelectType,
      ViewPager viewPager) {
    // The superclass constructor runs before any field is set, using _localFieldCount to size its
    // observable tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.llContent = llContent;
    this.llSelectType = llSelectType;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.tvSearch = tvSearch;
    this.tvSelectType = tvSelectType;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MessageCenterSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component at each call and otherwise forwards unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_message_center_search, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MessageCenterSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // This overload and the detached one below are the only places that name
    // activity_message_center_search, so every inflate path uses that layout.
    return ViewDataBinding.<MessageCenterSearchBinding>inflateInternal(inflater, R.layout.activity_message_center_search, root, attachToRoot, component);
  }

  @NonNull
  public static MessageCenterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_message_center_search, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MessageCenterSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With root null and attachToRoot false, the tree is returned unattached and its root XML
    // layout params are not applied.
    return ViewDataBinding.<MessageCenterSearchBinding>inflateInternal(inflater, R.layout.activity_message_center_search, null, false, component);
  }

  public static MessageCenterSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MessageCenterSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view. The cast expects the binding for that view to be a
    // MessageCenterSearchBinding.
    return (MessageCenterSearchBinding)bind(component, view, R.layout.activity_message_center_search);
  }
}
