/*
 * Exposes the check ImageView and the name TextView of the item_share_topic_circle layout as final
 * fields. All inflate paths end in ViewDataBinding.inflateInternal and both bind paths end in the
 * base bind, with that layout id. DataBindingUtil.getDefaultComponent() is passed whenever no
 * component is given. A concrete subclass passes the views it found through the protected
 * constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.item_share_topic_circle that its callers use.
 */
public abstract class ShareTopicCircleItemBinding extends ViewDataBinding {
  /**
   * Both fields are fixed at construction, so reusing a binding for other data means changing what
   * the views show, not which views are held.
   */
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvName;

  protected ShareTopicCircleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.tvName = tvName;
  }

  @NonNull
  public static ShareTopicCircleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is the one last set with DataBindingUtil.setDefaultComponent, or null
    // if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_share_topic_circle, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ShareTopicCircleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareTopicCircleItemBinding>inflateInternal(inflater, R.layout.item_share_topic_circle, root, attachToRoot, component);
  }

  @NonNull
  public static ShareTopicCircleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and LayoutInflater drops its layout_
    // attributes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_share_topic_circle, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ShareTopicCircleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ShareTopicCircleItemBinding>inflateInternal(inflater, R.layout.item_share_topic_circle, null, false, component);
  }

  public static ShareTopicCircleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ShareTopicCircleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires the root of an inflated item_share_topic_circle hierarchy for the cast to hold.
    return (ShareTopicCircleItemBinding)bind(component, view, R.layout.item_share_topic_circle);
  }
}
