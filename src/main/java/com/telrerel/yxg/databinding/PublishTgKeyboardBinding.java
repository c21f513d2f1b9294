/*
 * Holds two ImageViews, a LinearLayout, a FrameLayout and a TextView from
 * R.layout.publishtg_keyboard, so callers can reach them without lookups by id.
 * PublishtgKeyboardBinding fills them through the protected constructor from slots 1 to 5 of its
 * bindings array. The static inflate and bind overloads default the component through
 * DataBindingUtil.getDefaultComponent(). They then let ViewDataBinding build the binding for the
 * fixed layout id.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.publishtg_keyboard that its callers use.
 */
public abstract class PublishTgKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChatTab;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final LinearLayout layoutChoose;

  @NonNull
  public final FrameLayout layoutEmoji;

  @NonNull
  public final TextView tvShow;

  /**
   * Argument order is positional. ivChatTab and ivChoose share a type, so exchanging them would
   * compile and quietly swap the fields.
   */
  protected PublishTgKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChatTab,
      ImageView ivChoose,
      LinearLayout layoutChoose,
      FrameLayout layoutEmoji,
      TextView tvShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChatTab = ivChatTab;
    this.ivChoose = ivChoose;
    this.layoutChoose = layoutChoose;
    this.layoutEmoji = layoutEmoji;
    this.tvShow = tvShow;
  }

  @NonNull
  public static PublishTgKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.publishtg_keyboard, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PublishTgKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the inflated tree joins root. Either way, the
    // returned object is the binding.
    return ViewDataBinding.<PublishTgKeyboardBinding>inflateInternal(inflater, R.layout.publishtg_keyboard, root, attachToRoot, component);
  }

  @NonNull
  public static PublishTgKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.publishtg_keyboard, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PublishTgKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent gives the inflated top view no parent-made layout parameters.
    return ViewDataBinding.<PublishTgKeyboardBinding>inflateInternal(inflater, R.layout.publishtg_keyboard, null, false, component);
  }

  public static PublishTgKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PublishTgKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds when the result is PublishtgKeyboardBinding or another subclass; a result that does
    // not extend this class raises ClassCastException.
    return (PublishTgKeyboardBinding)bind(component, view, R.layout.publishtg_keyboard);
  }
}
