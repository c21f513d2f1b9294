/*
 * Gives typed access to the nine views of the activity_confirm_phone layout: two DelIconEditText
 * inputs, three TextViews, two ImageViews, a MaterialButton and a ZyTitleBar. Callers get an
 * instance by inflating the layout or by attaching to a view already inflated from it. Each of
 * those overloads ends in a ViewDataBinding helper keyed on R.layout.activity_confirm_phone. The
 * concrete subclass then passes the views up through the protected constructor into final fields.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.textview.DelIconEditText;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Abstract so callers see only the view fields; the object returned is
 * ActivityConfirmPhoneBindingImpl.
 */
public abstract class ActivityConfirmPhoneBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNextStep;

  /**
   * Typed as TextView even though the name reads as a button, so only TextView methods are
   * available here without a cast; the same holds for btnSendVoiceCode.
   */
  @NonNull
  public final TextView btnSendSms;

  @NonNull
  public final TextView btnSendVoiceCode;

  @NonNull
  public final ZyTitleBar confirmPhoneTitleBar;

  /**
   * Both input fields are DelIconEditText, not plain EditText, so code reading them gets that
   * class's members.
   */
  @NonNull
  public final DelIconEditText etConfirmPhone;

  @NonNull
  public final DelIconEditText etConfirmSms;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final TextView tvSmsHint;

  /**
   * Parameters arrive sorted by field name, not by position in the layout; the subclass must pass
   * its array slots in this same order.
   */
  protected ActivityConfirmPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNextStep, TextView btnSendSms, TextView btnSendVoiceCode,
      ZyTitleBar confirmPhoneTitleBar, DelIconEditText etConfirmPhone, DelIconEditText etConfirmSms,
      ImageView ivLine1, ImageView ivLine2, TextView tvSmsHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextStep = btnNextStep;
    this.btnSendSms = btnSendSms;
    this.btnSendVoiceCode = btnSendVoiceCode;
    this.confirmPhoneTitleBar = confirmPhoneTitleBar;
    this.etConfirmPhone = etConfirmPhone;
    this.etConfirmSms = etConfirmSms;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.tvSmsHint = tvSmsHint;
  }

  /**
   * Same as the four-argument form with DataBindingUtil's default component; with attachToRoot
   * false the new view is not added to root.
   */
  @NonNull
  public static ActivityConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_confirm_phone, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_confirm_phone and builds its binding, which is
    // why the result can be returned as this type.
    return ViewDataBinding.<ActivityConfirmPhoneBinding>inflateInternal(inflater, R.layout.activity_confirm_phone, root, attachToRoot, component);
  }

  /**
   * Detached inflation: the next overload uses a null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_confirm_phone, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must place the returned root in a hierarchy.
    return ViewDataBinding.<ActivityConfirmPhoneBinding>inflateInternal(inflater, R.layout.activity_confirm_phone, null, false, component);
  }

  /**
   * Attaches to an existing view using the default component.
   */
  public static ActivityConfirmPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityConfirmPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view comes from activity_confirm_phone.
    return (ActivityConfirmPhoneBinding)bind(component, view, R.layout.activity_confirm_phone);
  }
}
