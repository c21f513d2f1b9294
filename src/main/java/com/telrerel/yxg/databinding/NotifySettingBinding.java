/*
 * Exposes the two Switch views and the ZyTitleBar of R.layout.activity_notify_setting as final
 * fields, which a subclass constructor fills once. The static inflate overloads load that layout
 * through ViewDataBinding.inflateInternal, and the bind overloads attach to a root that is already
 * inflated; the forms without a component use DataBindingUtil's default one. Because the class is
 * abstract and its constructor protected, every object the helpers return is a subclass instance.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_notify_setting that its callers use.
 */
public abstract class NotifySettingBinding extends ViewDataBinding {
  @NonNull
  public final Switch liveNotifySwitch;

  @NonNull
  public final Switch messageTipsSwitch;

  @NonNull
  public final ZyTitleBar titleBar;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged and sizes its table of observed fields; the
   * views arrive already found by the subclass.
   */
  protected NotifySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch liveNotifySwitch,
      Switch messageTipsSwitch,
      ZyTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are final, so these three assignments fix the views for the binding's lifetime.
    this.liveNotifySwitch = liveNotifySwitch;
    this.messageTipsSwitch = messageTipsSwitch;
    this.titleBar = titleBar;
  }

  @NonNull
  public static NotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // One-step inflate with the default component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_notify_setting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static NotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, both naming
    // R.layout.activity_notify_setting.
    return ViewDataBinding.<NotifySettingBinding>inflateInternal(inflater, R.layout.activity_notify_setting, root, attachToRoot, component);
  }

  @NonNull
  public static NotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_notify_setting, null, false, component)
   */
  @NonNull
  @Deprecated
  public static NotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the returned root view is detached until the caller adds it.
    return ViewDataBinding.<NotifySettingBinding>inflateInternal(inflater, R.layout.activity_notify_setting, null, false, component);
  }

  public static NotifySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static NotifySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from R.layout.activity_notify_setting and narrows the
    // result to this type.
    return (NotifySettingBinding)bind(component, view, R.layout.activity_notify_setting);
  }
}
