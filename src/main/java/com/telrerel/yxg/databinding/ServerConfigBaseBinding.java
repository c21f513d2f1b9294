/*
 * Holds typed references to eight views of the activity_web_setting layout: three TextViews, four
 * EditTexts and a ZyTitleBar. Every inflate overload ends in ViewDataBinding.inflateInternal and
 * every bind overload ends in the base bind, both with that layout id.
 * DataBindingUtil.getDefaultComponent() is used when the caller gives no component. A concrete
 * subclass supplies the views through the protected constructor, which stores each one in a final
 * field.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_web_setting that its callers use.
 */
public abstract class ServerConfigBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView resetButton;

  @NonNull
  public final TextView saveButton;

  /**
   * The four EditText fields give access to user-typed text through getText(), and nothing in this
   * class reads or checks that text.
   */
  @NonNull
  public final EditText ipInput;

  @NonNull
  public final EditText cookieKeyInput;

  @NonNull
  public final EditText proxyInput;

  @NonNull
  public final EditText cookieValueInput;

  @NonNull
  public final ZyTitleBar titleBar;

  @NonNull
  public final TextView titleUc;

  /**
   * Seven of the eight arguments share a type with another one, so their order alone decides which
   * view each field gets. Reordering same-typed arguments compiles and silently swaps the views.
   */
  protected ServerConfigBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView resetButton,
      TextView saveButton,
      EditText ipInput,
      EditText cookieKeyInput,
      EditText proxyInput,
      EditText cookieValueInput,
      ZyTitleBar titleBar,
      TextView titleUc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetButton = resetButton;
    this.saveButton = saveButton;
    this.ipInput = ipInput;
    this.cookieKeyInput = cookieKeyInput;
    this.proxyInput = proxyInput;
    this.cookieValueInput = cookieValueInput;
    this.titleBar = titleBar;
    this.titleUc = titleUc;
  }

  @NonNull
  public static ServerConfigBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A root with attachToRoot false makes LayoutInflater use root for layout parameters only,
    // leaving attachment to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_web_setting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ServerConfigBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServerConfigBaseBinding>inflateInternal(inflater, R.layout.activity_web_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ServerConfigBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the layout_ attributes on the root element of activity_web_setting are
    // dropped at inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_web_setting, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ServerConfigBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ServerConfigBaseBinding>inflateInternal(inflater, R.layout.activity_web_setting, null, false, component);
  }

  public static ServerConfigBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ServerConfigBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an inflated activity_web_setting hierarchy for the result to
    // be this type.
    return (ServerConfigBaseBinding)bind(component, view, R.layout.activity_web_setting);
  }
}
