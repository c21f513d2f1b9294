/*
 * Exposes the containerLayout and recyclerView views of fragment_video_collection and the static
 * factories for its binding. The inflate overloads create the views, and the bind overloads wrap a
 * view that already exists. All of them pass the fragment_video_collection layout id to
 * ViewDataBinding, which produces VideoListBindingImpl2 to fill the two fields. The component
 * defaults to DataBindingUtil's default component when none is given.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_video_collection that its callers use.
 */
public abstract class VideoListBinding2 extends ViewDataBinding {
  /**
   * The LinearLayout with id container_layout, set once in the constructor.
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * The RecyclerView with id recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields to track; the subclass passes
   * 0.
   */
  protected VideoListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static VideoListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_video_collection, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static VideoListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_video_collection, adding it to root only if attachToRoot is true, and
    // returns the binding built for that layout id.
    return ViewDataBinding.<VideoListBinding2>inflateInternal(inflater, R.layout.fragment_video_collection, root, attachToRoot, component);
  }

  @NonNull
  public static VideoListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to inflate without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_video_collection, null, false, component)
   */
  @NonNull
  @Deprecated
  public static VideoListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view.
    return ViewDataBinding.<VideoListBinding2>inflateInternal(inflater, R.layout.fragment_video_collection, null, false, component);
  }

  public static VideoListBinding2 bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static VideoListBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Looking up this layout id yields a VideoListBindingImpl2, so the downcast holds.
    return (VideoListBinding2)bind(component, view, R.layout.fragment_video_collection);
  }
}
