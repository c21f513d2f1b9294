/*
 * Exposes the LiveVideoChatKeyboard of the fragment_live_qa_video layout as a final field, which
 * LiveQAVideoBindingImpl fills from slot 1 of its mapped views. Each inflate and bind overload
 * ends in one ViewDataBinding call keyed by R.layout.fragment_live_qa_video. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent().
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.keyboard.LiveVideoChatKeyboard;

/**
 * Views of R.layout.fragment_live_qa_video that its callers use.
 */
public abstract class LiveQAVideoBinding extends ViewDataBinding {
  /**
   * Public and final, so callers use the keyboard widget directly. It is the only view this class
   * exposes besides the root, which getRoot() returns.
   */
  @NonNull
  public final LiveVideoChatKeyboard liveKeyboard;

  /**
   * LiveQAVideoBindingImpl calls this with 0 observable fields and the keyboard cast from slot 1
   * of its mapped views.
   */
  protected LiveQAVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LiveVideoChatKeyboard liveKeyboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveKeyboard = liveKeyboard;
  }

  @NonNull
  public static LiveQAVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_live_qa_video, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LiveQAVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root, but the binding still targets the
    // inflated layout, not root.
    return ViewDataBinding.<LiveQAVideoBinding>inflateInternal(inflater, R.layout.fragment_live_qa_video, root, attachToRoot, component);
  }

  @NonNull
  public static LiveQAVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_live_qa_video, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LiveQAVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveQAVideoBinding>inflateInternal(inflater, R.layout.fragment_live_qa_video, null, false, component);
  }

  public static LiveQAVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LiveQAVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveQAVideoBinding)bind(component, view, R.layout.fragment_live_qa_video);
  }
}
