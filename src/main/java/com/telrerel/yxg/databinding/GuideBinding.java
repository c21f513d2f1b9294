/*
 * Declares the onboarding screen's banner and enter button as final public fields, typed as
 * ConvenientBanner and MaterialButton. Static inflate and bind overloads resolve it through
 * R.layout.activity_guide. Calls without a component use DataBindingUtil's default one and then
 * take the same path as the explicit overloads. A concrete subclass built for that layout id fills
 * the two fields through the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.button.MaterialButton;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_guide that its callers use.
 */
public abstract class GuideBinding extends ViewDataBinding {
  @NonNull
  public final ConvenientBanner banner;

  @NonNull
  public final MaterialButton enterButton;

  protected GuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConvenientBanner banner,
      MaterialButton enterButton) {
    // The subclass decides the local field count; this base class only stores the views passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.enterButton = enterButton;
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_guide, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_guide and returns whatever binding the mapper registered
    // for that layout id, cast to GuideBinding.
    return ViewDataBinding.<GuideBinding>inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, component);
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_guide, null, false, component)
   */
  @NonNull
  @Deprecated
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given here, so the root is returned unattached and its XML layout params are
    // not resolved against a parent.
    return ViewDataBinding.<GuideBinding>inflateInternal(inflater, R.layout.activity_guide, null, false, component);
  }

  public static GuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static GuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here makes the mapper build the activity_guide binding. A view from any
    // other layout does not fit this cast.
    return (GuideBinding)bind(component, view, R.layout.activity_guide);
  }
}
