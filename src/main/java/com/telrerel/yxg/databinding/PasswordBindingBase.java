/*
 * Gives callers a typed handle for activity_safety_us, holding two RelativeLayout rows with their
 * labels and arrow icons, a ZyTitleBar and a tip TextView. Each field is final and set once from
 * the matching constructor argument, so a subclass decides which view lands in which field purely
 * by argument position. The static inflate and bind overloads that omit a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the variant that resolves the binding for
 * R.layout.activity_safety_us.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_safety_us that its callers use.
 */
public abstract class PasswordBindingBase extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cancellationAccountRelative;

  @NonNull
  public final TextView password;

  @NonNull
  public final ImageView passwordArrows;

  @NonNull
  public final RelativeLayout passwordRelative;

  @NonNull
  public final TextView survey;

  @NonNull
  public final ImageView surveyArrows;

  /**
   * A title bar widget from lib_common rather than a platform view, so a subclass must supply that
   * exact type.
   */
  @NonNull
  public final ZyTitleBar titleBar;

  @NonNull
  public final TextView tvNoSettingTip;

  /**
   * Argument order is fixed, and several parameters share a type, so passing the TextViews
   * password and survey swapped would compile and bind the wrong views.
   */
  protected PasswordBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cancellationAccountRelative,
      TextView password,
      ImageView passwordArrows,
      RelativeLayout passwordRelative,
      TextView survey,
      ImageView surveyArrows,
      ZyTitleBar titleBar,
      TextView tvNoSettingTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancellationAccountRelative = cancellationAccountRelative;
    this.password = password;
    this.passwordArrows = passwordArrows;
    this.passwordRelative = passwordRelative;
    this.survey = survey;
    this.surveyArrows = surveyArrows;
    this.titleBar = titleBar;
    this.tvNoSettingTip = tvNoSettingTip;
  }

  @NonNull
  public static PasswordBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_safety_us, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PasswordBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; with a root and attachToRoot false, the root lends layout parameters
    // without receiving the view.
    return ViewDataBinding.<PasswordBindingBase>inflateInternal(inflater, R.layout.activity_safety_us, root, attachToRoot, component);
  }

  @NonNull
  public static PasswordBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_safety_us, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PasswordBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PasswordBindingBase>inflateInternal(inflater, R.layout.activity_safety_us, null, false, component);
  }

  public static PasswordBindingBase bind(@NonNull View view) {
    // Uses the default component, so any component set through DataBindingUtil.setDefaultComponent
    // applies here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PasswordBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps activity_safety_us to a PasswordBindingBase subclass.
    return (PasswordBindingBase)bind(component, view, R.layout.activity_safety_us);
  }
}
