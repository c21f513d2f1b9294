/*
 * Gives typed access to the five views of the topic chat dialog layout. Callers get them by
 * inflating that layout through the static inflate overloads, or by wrapping an already inflated
 * tree with bind. The short overloads add DataBindingUtil's default component and forward to the
 * longer forms. Those longer forms hand R.layout.topic_chat_dialog to ViewDataBinding.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.topic_chat_dialog that its callers use.
 */
public abstract class ChatDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView expandButton;

  /**
   * A plain View rather than a widget subclass, so only View methods such as listeners and
   * visibility apply to it without a cast.
   */
  @NonNull
  public final View outsideView;

  @NonNull
  public final TextView titleText;

  /**
   * Each reference is stored once and is final, so a binding always points at the tree it was
   * built for. A new tree needs a new binding.
   */
  protected ChatDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeButton,
      LinearLayout dialogLayout,
      TextView expandButton,
      View outsideView,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.dialogLayout = dialogLayout;
    this.expandButton = expandButton;
    this.outsideView = outsideView;
    this.titleText = titleText;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds getRoot() later.
   */
  @NonNull
  public static ChatDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.topic_chat_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ChatDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatDialogBinding>inflateInternal(inflater, R.layout.topic_chat_dialog, root, attachToRoot, component);
  }

  /**
   * Same as the three-argument form with a null root and attachToRoot false, so the returned root
   * is detached.
   */
  @NonNull
  public static ChatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.topic_chat_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ChatDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChatDialogBinding>inflateInternal(inflater, R.layout.topic_chat_dialog, null, false, component);
  }

  /**
   * Expects a view inflated from topic_chat_dialog, since the library finds the binding by the
   * view's layout tag.
   */
  public static ChatDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ChatDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatDialogBinding)bind(component, view, R.layout.topic_chat_dialog);
  }
}
