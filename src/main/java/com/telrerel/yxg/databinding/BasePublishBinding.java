/*
 * Holds typed references to eight views of the activity_topic_circle_publish layout, including a
 * text input, a custom keyboard widget, a list and top-bar views. Static factories either inflate
 * the layout or attach to an existing view from it. Each overload without a component fetches
 * DataBindingUtil's default component and hands off to the deprecated overload that does the work
 * through ViewDataBinding. Both the inflate and the bind routes therefore yield the binding
 * registered for this one layout. The view fields are final and set only in the constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.topiccircle.PublishTGKeyboard;

/**
 * Views of R.layout.activity_topic_circle_publish that its callers use.
 */
public abstract class BasePublishBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final PublishTGKeyboard keyboardView;

  @NonNull
  public final ImageView llPublish;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in this fixed order from the subclass. tvCancel and tvTitle share a type, so
   * swapping them compiles but binds the wrong views.
   */
  protected BasePublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      PublishTGKeyboard keyboardView,
      ImageView llPublish,
      LinearLayout llTopBar,
      RecyclerView recyclerView,
      RelativeLayout rootLayout,
      TextView tvCancel,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.keyboardView = keyboardView;
    this.llPublish = llPublish;
    this.llTopBar = llTopBar;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static BasePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null when none was registered; it is forwarded without a check.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_topic_circle_publish, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static BasePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. False uses root only for layout
    // parameters, leaving the caller to attach the view.
    return ViewDataBinding.<BasePublishBinding>inflateInternal(inflater, R.layout.activity_topic_circle_publish, root, attachToRoot, component);
  }

  @NonNull
  public static BasePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_topic_circle_publish, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BasePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false give a detached view with no parent layout parameters applied.
    return ViewDataBinding.<BasePublishBinding>inflateInternal(inflater, R.layout.activity_topic_circle_publish, null, false, component);
  }

  public static BasePublishBinding bind(@NonNull View view) {
    // Expects the root of a view inflated from activity_topic_circle_publish; views from other
    // layouts do not resolve to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BasePublishBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is correct only when the layout id maps to a subclass of this binding.
    return (BasePublishBinding)bind(component, view, R.layout.activity_topic_circle_publish);
  }
}
