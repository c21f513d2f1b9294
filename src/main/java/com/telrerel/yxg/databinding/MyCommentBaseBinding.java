/*
 * Holds the MagicIndicator, title bar and ViewPager of activity_my_comments as public final fields
 * set once by the constructor. The static inflate and bind methods return the binding as this
 * abstract type. Short overloads add DataBindingUtil's default component and forward to deprecated
 * ones that call the library with R.layout.activity_my_comments.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of R.layout.activity_my_comments that its callers use.
 */
public abstract class MyCommentBaseBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ZyTitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters come in field-name order; MyCommentBinding fills them from array slots 2, 1 and 3.
   */
  protected MyCommentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator,
      ZyTitleBar titleBar,
      ViewPager viewPager) {
    // The library sizes its observer slots from the local field count; MyCommentBinding passes
    // zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MyCommentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_comments, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MyCommentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only lends layout params; with true, the inflated
    // tree is added to it.
    return ViewDataBinding.<MyCommentBaseBinding>inflateInternal(inflater, R.layout.activity_my_comments, root, attachToRoot, component);
  }

  @NonNull
  public static MyCommentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_comments, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MyCommentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, leaving the root view detached.
    return ViewDataBinding.<MyCommentBaseBinding>inflateInternal(inflater, R.layout.activity_my_comments, null, false, component);
  }

  public static MyCommentBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MyCommentBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException unless the binding made for activity_my_comments extends
    // this class.
    return (MyCommentBaseBinding)bind(component, view, R.layout.activity_my_comments);
  }
}
