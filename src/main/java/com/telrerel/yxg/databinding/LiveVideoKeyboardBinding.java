/*
 * Exposes five views of the live_video_keyboard_layout layout as final fields set by the protected
 * constructor: the two LinearLayouts emojiPanel and keyboardRoot, the chat EditText, and the
 * ImageViews ivChatSend and ivChatTab. LiveVideoKeyboardBindingImpl supplies them from slots 1 to
 * 5 of its mapped views. Every inflate and bind overload ends in one ViewDataBinding call keyed by
 * R.layout.live_video_keyboard_layout. The overloads fall back to
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.live_video_keyboard_layout that its callers use.
 */
public abstract class LiveVideoKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emojiPanel;

  /**
   * Typed as EditText, so the chat text can be read and changed through this field without a cast.
   */
  @NonNull
  public final EditText etChat;

  @NonNull
  public final ImageView ivChatSend;

  @NonNull
  public final ImageView ivChatTab;

  /**
   * Filled by id from slot 5, while the root comes from slot 0 through its layout tag.
   */
  @NonNull
  public final LinearLayout keyboardRoot;

  /**
   * Stores the arguments in order. emojiPanel and keyboardRoot are both LinearLayout, and
   * ivChatSend and ivChatTab are both ImageView, so swapped arguments compile and bind the wrong
   * views without error.
   */
  protected LiveVideoKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emojiPanel,
      EditText etChat,
      ImageView ivChatSend,
      ImageView ivChatTab,
      LinearLayout keyboardRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiPanel = emojiPanel;
    this.etChat = etChat;
    this.ivChatSend = ivChatSend;
    this.ivChatTab = ivChatTab;
    this.keyboardRoot = keyboardRoot;
  }

  @NonNull
  public static LiveVideoKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.live_video_keyboard_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LiveVideoKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveVideoKeyboardBinding>inflateInternal(inflater, R.layout.live_video_keyboard_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LiveVideoKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.live_video_keyboard_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LiveVideoKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveVideoKeyboardBinding>inflateInternal(inflater, R.layout.live_video_keyboard_layout, null, false, component);
  }

  public static LiveVideoKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LiveVideoKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveVideoKeyboardBinding)bind(component, view, R.layout.live_video_keyboard_layout);
  }
}
