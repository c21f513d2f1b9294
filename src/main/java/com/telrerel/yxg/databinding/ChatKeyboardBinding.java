/*
 * Exposes the chat keyboard layout's text input, four image views, two containers and three plain
 * views as typed fields. Callers get an instance either from inflate, which creates the tree, or
 * from bind, which wraps an existing one. Both pass R.layout.new_chat_keyboard_layout to the data
 * binding library, and the shorter overloads supply DataBindingUtil's default component. The
 * binding keeps no state of its own beyond these final references.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.new_chat_keyboard_layout that its callers use.
 */
public abstract class ChatKeyboardBinding extends ViewDataBinding {
  /**
   * Text input. This class holds no binding variables, so text moves only through the view itself.
   */
  @NonNull
  public final EditText etChat;

  @NonNull
  public final ImageView ivChatAdd;

  @NonNull
  public final ImageView ivChatEmoji;

  @NonNull
  public final ImageView ivChatKeyboard;

  @NonNull
  public final ImageView ivChatSend;

  @NonNull
  public final LinearLayout layoutAdd;

  @NonNull
  public final FrameLayout layoutEmoji;

  /**
   * Typed only as View, so only View methods are available through this field without a cast.
   */
  @NonNull
  public final View teacherOnlyItem;

  @NonNull
  public final View viewCamera;

  @NonNull
  public final View viewPhoto;

  @NonNull
  public final View viewVideo;

  /**
   * The parameter order must match the order the subclass passes views in, because each argument
   * is assigned to the field of the same name. Swapping two ImageViews or two Views would compile
   * and silently bind the wrong view.
   */
  protected ChatKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etChat,
      ImageView ivChatAdd,
      ImageView ivChatEmoji,
      ImageView ivChatKeyboard,
      ImageView ivChatSend,
      LinearLayout layoutAdd,
      FrameLayout layoutEmoji,
      View teacherOnlyItem,
      View viewCamera,
      View viewPhoto,
      View viewVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etChat = etChat;
    this.ivChatAdd = ivChatAdd;
    this.ivChatEmoji = ivChatEmoji;
    this.ivChatKeyboard = ivChatKeyboard;
    this.ivChatSend = ivChatSend;
    this.layoutAdd = layoutAdd;
    this.layoutEmoji = layoutEmoji;
    this.teacherOnlyItem = teacherOnlyItem;
    this.viewCamera = viewCamera;
    this.viewPhoto = viewPhoto;
    this.viewVideo = viewVideo;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(), so any component set globally on DataBindingUtil
   * also applies here.
   */
  @NonNull
  public static ChatKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.new_chat_keyboard_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ChatKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatKeyboardBinding>inflateInternal(inflater, R.layout.new_chat_keyboard_layout, root, attachToRoot, component);
  }

  /**
   * A null parent and no attach mean the root gets no parent layout params until the caller adds
   * it somewhere.
   */
  @NonNull
  public static ChatKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.new_chat_keyboard_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ChatKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChatKeyboardBinding>inflateInternal(inflater, R.layout.new_chat_keyboard_layout, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one. The view must come from
   * new_chat_keyboard_layout.
   */
  public static ChatKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ChatKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatKeyboardBinding)bind(component, view, R.layout.new_chat_keyboard_layout);
  }
}
