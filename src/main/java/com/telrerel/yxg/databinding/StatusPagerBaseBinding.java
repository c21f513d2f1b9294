/*
 * Gives typed access to the title bar, magic indicator, status view and view pager of
 * R.layout.activity_invite_xueguan, plus the usual inflate and bind factories for that layout.
 * Factories without a component supply DataBindingUtil's default one and delegate to deprecated
 * overloads that pass the layout id to ViewDataBinding. Per StatusPagerBinding, the object that
 * comes back is that subclass, whose constructor fills these fields from the mapped views.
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
import com.telrerel.yxg.view.widget.statusview.StatusView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of R.layout.activity_invite_xueguan that its callers use.
 */
public abstract class StatusPagerBaseBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final ZyTitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The argument order here (indicator, status view, title bar, pager) differs from the order of
   * the view ids in StatusPagerBinding. That subclass therefore reorders its array slots when it
   * calls this constructor.
   */
  protected StatusPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator,
      StatusView statusView,
      ZyTitleBar titleBar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.statusView = statusView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  /**
   * Delegates with the default component. As with LayoutInflater, attachToRoot matters only when
   * root is non-null.
   */
  @NonNull
  public static StatusPagerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_invite_xueguan, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static StatusPagerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StatusPagerBaseBinding>inflateInternal(inflater, R.layout.activity_invite_xueguan, root, attachToRoot, component);
  }

  @NonNull
  public static StatusPagerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_invite_xueguan, null, false, component)
   */
  @NonNull
  @Deprecated
  public static StatusPagerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StatusPagerBaseBinding>inflateInternal(inflater, R.layout.activity_invite_xueguan, null, false, component);
  }

  /**
   * The given view must be the root of this layout, and the result is cast to this abstract type.
   */
  public static StatusPagerBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static StatusPagerBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (StatusPagerBaseBinding)bind(component, view, R.layout.activity_invite_xueguan);
  }
}
