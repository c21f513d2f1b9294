/*
 * Typed holder for the item_dialog_phone layout, which exposes a single text view under two field
 * names that refer to the same object. The inflate overloads without a component fill in
 * DataBindingUtil's default one before calling inflateInternal with the layout id, and bind does
 * the same for an existing view. Only a subclass can build an instance, by passing the looked-up
 * text view to the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public abstract class ItemDialogPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView tv;

  /**
   * The same text view under the name PhoneListAdapter uses.
   */
  @NonNull
  public final TextView textPhone;

  /**
   * Both fields get the same TextView, so a change made through either one shows in the other.
   */
  protected ItemDialogPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
    this.textPhone = tv;
  }

  @NonNull
  public static ItemDialogPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent the item is
    // added to.
    return ViewDataBinding.<ItemDialogPhoneBinding>inflateInternal(inflater, R.layout.item_dialog_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDialogPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item is returned unattached.
    return ViewDataBinding.<ItemDialogPhoneBinding>inflateInternal(inflater, R.layout.item_dialog_phone, null, false, component);
  }

  public static ItemDialogPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialogPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view carries this layout's root tag.
    return (ItemDialogPhoneBinding)bind(component, view, R.layout.item_dialog_phone);
  }
}
