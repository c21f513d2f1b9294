/*
 * Gives callers a typed handle for activity_submit_order, holding text views, frames, a content
 * layout, a RecyclerView and the CommonHeadBinding of an included header. Seven values arrive
 * through the constructor, but ten public fields are filled, because three fields are second names
 * for objects already held. The static inflate and bind overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the overload that resolves the binding for
 * R.layout.activity_submit_order.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_submit_order that its callers use.
 */
public abstract class PackageBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final FrameLayout emptyFrame;

  /**
   * Holds the same FrameLayout as emptyFrame, so a change made through either name affects one
   * view.
   */
  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds the same LinearLayout as contentLayout.
   */
  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final RecyclerView rvPackages;

  @NonNull
  public final TextView tvPackageTag;

  @NonNull
  public final CommonHeadBinding commonHead;

  /**
   * The same CommonHeadBinding instance as commonHead, not a second inflation of the header.
   */
  @NonNull
  public final CommonHeadBinding titleLayout;

  /**
   * Subclasses must pass views in this parameter order; swapping two of one type, such as tvAmount
   * and btnSubmit, still compiles but wires the wrong view.
   */
  protected PackageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAmount,
      TextView btnSubmit,
      FrameLayout emptyFrame,
      LinearLayout contentLayout,
      RecyclerView rvPackages,
      TextView tvPackageTag,
      CommonHeadBinding commonHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmount = tvAmount;
    this.btnSubmit = btnSubmit;
    this.emptyFrame = emptyFrame;
    this.contentLayout = contentLayout;
    this.rvPackages = rvPackages;
    this.tvPackageTag = tvPackageTag;
    this.commonHead = commonHead;
    // Each alias takes the same argument as its partner, and because all are final, each pair
    // stays the same reference for the binding's lifetime.
    this.emptyView = emptyFrame;
    this.topLayout = contentLayout;
    this.titleLayout = commonHead;
  }

  @NonNull
  public static PackageBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_submit_order, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PackageBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot is ignored; with a root and attachToRoot false, the root only
    // supplies layout parameters.
    return ViewDataBinding.<PackageBaseBinding>inflateInternal(inflater, R.layout.activity_submit_order, root, attachToRoot, component);
  }

  @NonNull
  public static PackageBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_submit_order, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PackageBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PackageBaseBinding>inflateInternal(inflater, R.layout.activity_submit_order, null, false, component);
  }

  public static PackageBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PackageBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a PackageBaseBinding subclass for this layout id.
    return (PackageBaseBinding)bind(component, view, R.layout.activity_submit_order);
  }
}
