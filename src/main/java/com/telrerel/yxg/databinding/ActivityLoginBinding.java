/*
 * Exposes the views of R.layout.activity_login through final typed fields, together with static
 * entry points that inflate the layout or attach to an existing view tree. Calls without a
 * component use DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * component-taking versions. Those versions reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_login. The concrete instance those calls return has
 * filled all twelve fields through the protected constructor, so callers reach views such as
 * viewPager and magicIndicator directly.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of R.layout.activity_login that its callers use.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout biometricLoginButton;

  @NonNull
  public final LinearLayout btnLoginSecVerify;

  @NonNull
  public final LinearLayout btnLoginWx;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final LinearLayout lyOtherLogin;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final Space titleBarView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Assigns each argument to the field of the same name and passes _localFieldCount up to
   * ViewDataBinding. Order matters where types repeat. biometricLoginButton, btnLoginSecVerify,
   * btnLoginWx, lyBottom and lyOtherLogin are all LinearLayout, and backButton and ivAppLogo are
   * both ImageView. A swap among these compiles but points fields at the wrong views.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      LinearLayout biometricLoginButton,
      LinearLayout btnLoginSecVerify,
      LinearLayout btnLoginWx,
      TextView btnRegister,
      ImageView ivAppLogo,
      LinearLayout lyBottom,
      LinearLayout lyOtherLogin,
      MagicIndicator magicIndicator,
      Space titleBarView,
      TextView tvAppName,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.biometricLoginButton = biometricLoginButton;
    this.btnLoginSecVerify = btnLoginSecVerify;
    this.btnLoginWx = btnLoginWx;
    this.btnRegister = btnRegister;
    this.ivAppLogo = ivAppLogo;
    this.lyBottom = lyBottom;
    this.lyOtherLogin = lyOtherLogin;
    this.magicIndicator = magicIndicator;
    this.titleBarView = titleBarView;
    this.tvAppName = tvAppName;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component. With attachToRoot true the inflated view is added to root;
    // with a non-null root and false, root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Expects a view that is the root of an inflated activity_login tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the layout lookup yields a binding of another class.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
