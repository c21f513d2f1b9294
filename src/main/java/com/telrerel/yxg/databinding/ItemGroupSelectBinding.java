/*
 * Exposes an image, a text and a container from R.layout.item_optional_group, the layout id every
 * factory here names, along with static ways to inflate or bind it. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to their deprecated siblings. Those siblings call
 * inflateInternal or bind. The class is abstract, so its three views arrive from a subclass
 * through the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.item_optional_group that its callers use.
 */
public abstract class ItemGroupSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chooseImage;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * The three views are stored as given. _localFieldCount sets how many observable fields
   * ViewDataBinding will track.
   */
  protected ItemGroupSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chooseImage,
      TextView groupNameText,
      LinearLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseImage = chooseImage;
    this.groupNameText = groupNameText;
    this.itemLayout = itemLayout;
  }

  @NonNull
  public static ItemGroupSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets the root pick up layout params from that
    // parent without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_optional_group, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemGroupSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupSelectBinding>inflateInternal(inflater, R.layout.item_optional_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped, as LayoutInflater does when
    // it has no parent to build params from.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_optional_group, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemGroupSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupSelectBinding>inflateInternal(inflater, R.layout.item_optional_group, null, false, component);
  }

  public static ItemGroupSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemGroupSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_optional_group inflation, because the lookup is keyed
    // by that layout id. The result is cast to this type.
    return (ItemGroupSelectBinding)bind(component, view, R.layout.item_optional_group);
  }
}
