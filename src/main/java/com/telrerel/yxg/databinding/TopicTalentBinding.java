/*
 * Holds a LinearLayout and a TextView from R.layout.topic_talent_layout as final fields, which a
 * subclass supplies through the protected constructor. All static inflate and bind overloads name
 * that layout id. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which call
 * ViewDataBinding's inflateInternal or bind.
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
 * Views of R.layout.topic_talent_layout that its callers use.
 */
public abstract class TopicTalentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout talentLayout;

  @NonNull
  public final TextView tvTalentTitle;

  protected TopicTalentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout talentLayout,
      TextView tvTalentTitle) {
    // Runs the base constructor before storing talentLayout and tvTalentTitle, each assigned
    // exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.talentLayout = talentLayout;
    this.tvTalentTitle = tvTalentTitle;
  }

  @NonNull
  public static TopicTalentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root provides layout parameters; attachToRoot decides whether the inflated tree is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.topic_talent_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static TopicTalentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component may be null and is handed unchanged to inflateInternal.
    return ViewDataBinding.<TopicTalentBinding>inflateInternal(inflater, R.layout.topic_talent_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TopicTalentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with the default component, so the caller must place the returned root in
    // a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.topic_talent_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static TopicTalentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TopicTalentBinding>inflateInternal(inflater, R.layout.topic_talent_layout, null, false, component);
  }

  public static TopicTalentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static TopicTalentBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated topic_talent_layout; the binding found for
    // that layout id is cast to this type.
    return (TopicTalentBinding)bind(component, view, R.layout.topic_talent_layout);
  }
}
