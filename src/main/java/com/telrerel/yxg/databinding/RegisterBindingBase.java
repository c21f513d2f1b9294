/*
 * Adds a second abstract layer over RegisterBinding for activity_register that only passes the
 * fourteen views on unchanged, so a concrete binding can extend it and still expose the same
 * fields.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.textview.DelIconEditText;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_register that the binding built for it hands over; the callers read
 * them through RegisterBinding.
 */
public abstract class RegisterBindingBase extends RegisterBinding {
  /**
   * Forwards each argument in the position it arrives in. Keep this order in step with
   * RegisterBinding's constructor, because same-typed views would otherwise be swapped without a
   * compile error.
   */
  protected RegisterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnRegister,
      ImageView inviteCodeLabel,
      TextView getSmsButton,
      TextView voiceCodeButton,
      AppCompatCheckBox agreementCheckBox,
      EditText inviteCodeEditText,
      DelIconEditText phoneEditText,
      DelIconEditText smsCodeEditText,
      ImageView ivRegisterLine1,
      ImageView ivRegisterLine2,
      ImageView ivRegisterLine3,
      ZyTitleBar titleBar,
      TextView agreementTextView,
      TextView tvRegisterSmsHint) {
    // No view is stored here; every field lives in RegisterBinding.
    super(_bindingComponent, _root, _localFieldCount, btnRegister, inviteCodeLabel, getSmsButton, voiceCodeButton, agreementCheckBox, inviteCodeEditText, phoneEditText, smsCodeEditText, ivRegisterLine1, ivRegisterLine2, ivRegisterLine3, titleBar, agreementTextView, tvRegisterSmsHint);
  }
}
