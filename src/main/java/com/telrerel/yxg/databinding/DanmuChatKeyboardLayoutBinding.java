/*
 * Exposes an EditText, a FrameLayout and three ImageViews from R.layout.danmu_chat_keyboard_layout
 * as final fields. Static inflate and bind overloads create instances by passing that layout id to
 * ViewDataBinding, and use DataBindingUtil.getDefaultComponent() when no component is supplied.
 * Instances come from a subclass that finds the views and passes them to the constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.danmu_chat_keyboard_layout that its callers use.
 */
public abstract class DanmuChatKeyboardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText etChat;

  @NonNull
  public final FrameLayout flChat;

  @NonNull
  public final ImageView ivChatEmoji;

  @NonNull
  public final ImageView ivChatKeyboard;

  @NonNull
  public final ImageView ivChatSend;

  /**
   * The three ImageView parameters share a type, so the caller must pass them in the order
   * ivChatEmoji, ivChatKeyboard, ivChatSend. Any other order still compiles but points the fields
   * at the wrong views.
   */
  protected DanmuChatKeyboardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etChat,
      FrameLayout flChat,
      ImageView ivChatEmoji,
      ImageView ivChatKeyboard,
      ImageView ivChatSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etChat = etChat;
    this.flChat = flChat;
    this.ivChatEmoji = ivChatEmoji;
    this.ivChatKeyboard = ivChatKeyboard;
    this.ivChatSend = ivChatSend;
  }

  @NonNull
  public static DanmuChatKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload, which performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.danmu_chat_keyboard_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DanmuChatKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. False leaves the caller to add it, with
    // root only lending layout parameters.
    return ViewDataBinding.<DanmuChatKeyboardLayoutBinding>inflateInternal(inflater, R.layout.danmu_chat_keyboard_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DanmuChatKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.danmu_chat_keyboard_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DanmuChatKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the view is returned detached.
    return ViewDataBinding.<DanmuChatKeyboardLayoutBinding>inflateInternal(inflater, R.layout.danmu_chat_keyboard_layout, null, false, component);
  }

  public static DanmuChatKeyboardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DanmuChatKeyboardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // A binding of another class makes this cast throw ClassCastException, while a null result
    // passes through unchanged.
    return (DanmuChatKeyboardLayoutBinding)bind(component, view, R.layout.danmu_chat_keyboard_layout);
  }
}
