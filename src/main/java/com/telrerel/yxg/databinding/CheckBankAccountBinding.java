/*
 * Binds the bank account check screen's views as final typed fields. These are three text inputs,
 * an image view, two containers, the title bar, a plain top view and five text views. The static
 * inflate overloads create the tree from R.layout.activity_check_bank_account, and bind wraps an
 * existing one. The shorter overloads supply DataBindingUtil's default component before reaching
 * ViewDataBinding. No variables are declared, so callers move all values in and out through the
 * views directly.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_check_bank_account that its callers use.
 */
public abstract class CheckBankAccountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bankInfoLayout;

  /**
   * Editable input. Its text is read from the view, since nothing in this binding copies it
   * anywhere.
   */
  @NonNull
  public final EditText etAccountName;

  /**
   * Editable input. Any parsing or checking of what the user types happens outside this class.
   */
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etBankName;

  /**
   * Image view held by reference only. Nothing here sets its image or click behaviour.
   */
  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final LinearLayout moreRelativeLayout;

  @NonNull
  public final ZyTitleBar titleBar;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvBankAddress;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvPaidTime;

  @NonNull
  public final TextView tvSave;

  /**
   * Thirteen views arrive in a fixed order and each goes to the field of the same name. Same-typed
   * neighbours, such as the three EditTexts or the five TextViews, would bind the wrong view if a
   * subclass passed them swapped, and nothing would flag it at compile time.
   */
  protected CheckBankAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bankInfoLayout,
      EditText etAccountName,
      EditText etAmount,
      EditText etBankName,
      ImageView ivFold,
      LinearLayout moreRelativeLayout,
      ZyTitleBar titleBar,
      View topView,
      TextView tvBankAccount,
      TextView tvBankAddress,
      TextView tvCompanyName,
      TextView tvPaidTime,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankInfoLayout = bankInfoLayout;
    this.etAccountName = etAccountName;
    this.etAmount = etAmount;
    this.etBankName = etBankName;
    this.ivFold = ivFold;
    this.moreRelativeLayout = moreRelativeLayout;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvBankAccount = tvBankAccount;
    this.tvBankAddress = tvBankAddress;
    this.tvCompanyName = tvCompanyName;
    this.tvPaidTime = tvPaidTime;
    this.tvSave = tvSave;
  }

  /**
   * Forwards with DataBindingUtil.getDefaultComponent(). With attachToRoot true, the new tree is
   * added to root.
   */
  @NonNull
  public static CheckBankAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_check_bank_account, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CheckBankAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckBankAccountBinding>inflateInternal(inflater, R.layout.activity_check_bank_account, root, attachToRoot, component);
  }

  /**
   * A null root and no attach mean no parent layout params are applied.
   */
  @NonNull
  public static CheckBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_check_bank_account, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CheckBankAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CheckBankAccountBinding>inflateInternal(inflater, R.layout.activity_check_bank_account, null, false, component);
  }

  /**
   * The view must come from activity_check_bank_account, matched by its layout tag.
   */
  public static CheckBankAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CheckBankAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (CheckBankAccountBinding)bind(component, view, R.layout.activity_check_bank_account);
  }
}
