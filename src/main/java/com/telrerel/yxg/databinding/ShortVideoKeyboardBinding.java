/*
 * Exposes the input row of the short-video keyboard layout as final fields: the text field, two
 * check boxes, the emoji, keyboard and send icons, and several containers. It also provides the
 * same inflate and bind factories as the other binding classes here. Factories without a component
 * argument add DataBindingUtil's default component and call the deprecated overloads. Those pass
 * R.layout.fragment_short_video_keyboard to ViewDataBinding, so the library builds the matching
 * concrete subclass, and that subclass's constructor is the only place the fields are assigned.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_short_video_keyboard that its callers use.
 */
public abstract class ShortVideoKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAllVisible;

  @NonNull
  public final CheckBox cbForward;

  @NonNull
  public final LinearLayout countLayout;

  /**
   * Typed only as View, unlike its neighbours, so callers get View methods and must cast for
   * anything more specific.
   */
  @NonNull
  public final View edit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout forwardLayout;

  @NonNull
  public final ImageView ivChatEmoji;

  @NonNull
  public final ImageView ivChatKeyboard;

  @NonNull
  public final ImageView ivChatSend;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final LinearLayout teacherLayout;

  @NonNull
  public final TextView tvCount;

  /**
   * The thirteen view arguments arrive in the same order as the fields and are stored one to one.
   * Swapping two arguments of the same type, such as the two CheckBox or five LinearLayout
   * arguments, would compile yet bind the wrong view.
   */
  protected ShortVideoKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAllVisible,
      CheckBox cbForward,
      LinearLayout countLayout,
      View edit,
      EditText etContent,
      LinearLayout forwardLayout,
      ImageView ivChatEmoji,
      ImageView ivChatKeyboard,
      ImageView ivChatSend,
      LinearLayout layout,
      LinearLayout moreLayout,
      LinearLayout teacherLayout,
      TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAllVisible = cbAllVisible;
    this.cbForward = cbForward;
    this.countLayout = countLayout;
    this.edit = edit;
    this.etContent = etContent;
    this.forwardLayout = forwardLayout;
    this.ivChatEmoji = ivChatEmoji;
    this.ivChatKeyboard = ivChatKeyboard;
    this.ivChatSend = ivChatSend;
    this.layout = layout;
    this.moreLayout = moreLayout;
    this.teacherLayout = teacherLayout;
    this.tvCount = tvCount;
  }

  /**
   * root may be null, and attachToRoot decides whether the inflated tree is added to it, as with
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ShortVideoKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_short_video_keyboard, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ShortVideoKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShortVideoKeyboardBinding>inflateInternal(inflater, R.layout.fragment_short_video_keyboard, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the returned root is detached and must be added by the
   * caller.
   */
  @NonNull
  public static ShortVideoKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_short_video_keyboard, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ShortVideoKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ShortVideoKeyboardBinding>inflateInternal(inflater, R.layout.fragment_short_video_keyboard, null, false, component);
  }

  /**
   * Only a view that is the root of this layout can be bound, since the layout id, not the view,
   * selects the binding class. The result is cast to this abstract type.
   */
  public static ShortVideoKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ShortVideoKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShortVideoKeyboardBinding)bind(component, view, R.layout.fragment_short_video_keyboard);
  }
}
