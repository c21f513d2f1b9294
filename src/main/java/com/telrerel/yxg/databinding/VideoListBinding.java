/*
 * Exposes the llTips and videoRecyclerview views of fragment_select_video and offers static ways
 * to obtain its binding. inflate inflates the layout and bind wraps a view that already exists.
 * Both resolve through ViewDataBinding with the fragment_select_video layout id, which yields
 * VideoListBindingImpl, and that class fills the two fields. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_select_video that its callers use.
 */
public abstract class VideoListBinding extends ViewDataBinding {
  /**
   * A TextView, taken from the view with id ll_tips.
   */
  @NonNull
  public final TextView llTips;

  /**
   * The RecyclerView with id video_recyclerview.
   */
  @NonNull
  public final RecyclerView videoRecyclerview;

  /**
   * A subclass passes 0 for _localFieldCount because it observes no fields.
   */
  protected VideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView llTips,
      RecyclerView videoRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTips = llTips;
    this.videoRecyclerview = videoRecyclerview;
  }

  @NonNull
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_select_video, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, attaching it to root only when attachToRoot is true, and returns the
    // binding built for this layout id.
    return ViewDataBinding.<VideoListBinding>inflateInternal(inflater, R.layout.fragment_select_video, root, attachToRoot, component);
  }

  @NonNull
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_select_video, null, false, component)
   */
  @NonNull
  @Deprecated
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller has to attach the returned root view
    // itself.
    return ViewDataBinding.<VideoListBinding>inflateInternal(inflater, R.layout.fragment_select_video, null, false, component);
  }

  public static VideoListBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static VideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup by this layout id yields a VideoListBindingImpl, so the cast holds.
    return (VideoListBinding)bind(component, view, R.layout.fragment_select_video);
  }
}
