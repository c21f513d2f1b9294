/*
 * Gives typed access to the activity_guide layout's ConvenientBanner and MaterialButton through
 * GuideBinding, which it extends instead of ViewDataBinding directly. The constructor passes both
 * views up to GuideBinding and also keeps them in this class's own final fields. Inflate and bind
 * overloads end in a ViewDataBinding helper keyed on R.layout.activity_guide, which returns
 * ActivityGuideBindingImpl.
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
 * Code written against GuideBinding can take this type, since it is a subclass of it.
 */
public abstract class ActivityGuideBinding extends GuideBinding {
  @NonNull
  public final ConvenientBanner bannerRecycler;

  @NonNull
  public final MaterialButton btnEntry;

  /**
   * Parameters come in field-name order, which the subclass matches when it passes its array
   * slots.
   */
  protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConvenientBanner bannerRecycler, MaterialButton btnEntry) {
    // GuideBinding holds the views the screen reads, under its names.
    super(_bindingComponent, _root, _localFieldCount, bannerRecycler, btnEntry);
    // These fields point to the same two views that were passed to GuideBinding.
    this.bannerRecycler = bannerRecycler;
    this.btnEntry = btnEntry;
  }

  /**
   * Same as the four-argument form with the default component; with attachToRoot false the new
   * view is not added to root.
   */
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_guide, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_guide and builds its binding.
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, component);
  }

  /**
   * Detached inflation: the next overload passes a null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_guide, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must add the returned root to a hierarchy.
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, null, false, component);
  }

  /**
   * Attaches to an existing view with the default component.
   */
  public static ActivityGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_guide.
    return (ActivityGuideBinding)bind(component, view, R.layout.activity_guide);
  }
}
