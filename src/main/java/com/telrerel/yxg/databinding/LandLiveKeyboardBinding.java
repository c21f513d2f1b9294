/*
 * Exposes the seven views of the landscape live keyboard layout as final fields set once in the
 * constructor. They include the chat send control, the text input, the emoji panel and the input
 * bar with its cover. A subclass maps the inflated tree and passes the views in parameter order.
 * The static inflate and bind overloads inflate R.layout.land_live_keyboard or wrap a view already
 * inflated from it, using DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Views of R.layout.land_live_keyboard that its callers use.
 */
public abstract class LandLiveKeyboardBinding extends ViewDataBinding {
  /**
   * Typed only as View, so anything beyond the View API needs a cast.
   */
  @NonNull
  public final View btChatSend;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final FrameLayout layoutEmoji;

  @NonNull
  public final LinearLayout layoutInputBar;

  @NonNull
  public final ImageView layoutInputCover;

  /**
   * Order matters: the subclass fills these from bindings slots 1 to 7 in this order. Three
   * parameters are ImageView, so swapping two of them would compile yet wire the wrong views.
   */
  protected LandLiveKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btChatSend,
      EditText editInput,
      ImageView ivChat,
      ImageView ivEmoji,
      FrameLayout layoutEmoji,
      LinearLayout layoutInputBar,
      ImageView layoutInputCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChatSend = btChatSend;
    this.editInput = editInput;
    this.ivChat = ivChat;
    this.ivEmoji = ivEmoji;
    this.layoutEmoji = layoutEmoji;
    this.layoutInputBar = layoutInputBar;
    this.layoutInputCover = layoutInputCover;
  }

  @NonNull
  public static LandLiveKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Root only lends layout params unless attachToRoot is true, in which case the inflated view
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.land_live_keyboard, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LandLiveKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LandLiveKeyboardBinding>inflateInternal(inflater, R.layout.land_live_keyboard, root, attachToRoot, component);
  }

  @NonNull
  public static LandLiveKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.land_live_keyboard, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LandLiveKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the inflated view is returned detached.
    return ViewDataBinding.<LandLiveKeyboardBinding>inflateInternal(inflater, R.layout.land_live_keyboard, null, false, component);
  }

  public static LandLiveKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LandLiveKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.land_live_keyboard.
    return (LandLiveKeyboardBinding)bind(component, view, R.layout.land_live_keyboard);
  }
}
