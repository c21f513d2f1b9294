/*
 * Holds one FrameLayout from R.layout.activity_private_work_chat and provides static factories
 * that inflate that layout or bind an existing view to it. Shorter overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the longer ones, which pass the fixed
 * layout id to ViewDataBinding.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_private_work_chat that its callers use.
 */
public abstract class PrivateWorkChatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * The FrameLayout arrives from a subclass that located it in the inflated tree.
   */
  protected PrivateWorkChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  /**
   * Inside these static factories, root is the parent ViewGroup parameter, not the FrameLayout
   * field of the same name.
   */
  @NonNull
  public static PrivateWorkChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_private_work_chat, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PrivateWorkChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null. attachToRoot then has no effect, because LayoutInflater adds a view only
    // to a non-null parent.
    return ViewDataBinding.<PrivateWorkChatBinding>inflateInternal(inflater, R.layout.activity_private_work_chat, root, attachToRoot, component);
  }

  @NonNull
  public static PrivateWorkChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_private_work_chat, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PrivateWorkChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PrivateWorkChatBinding>inflateInternal(inflater, R.layout.activity_private_work_chat, null, false, component);
  }

  public static PrivateWorkChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PrivateWorkChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException unless the binding built for this layout id extends
    // PrivateWorkChatBinding.
    return (PrivateWorkChatBinding)bind(component, view, R.layout.activity_private_work_chat);
  }
}
