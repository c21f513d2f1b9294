/*
 * Exposes an empty-state view and a RecyclerView from
 * R.layout.fragment_short_video_collection_list as public final fields set once in the protected
 * constructor. The static inflate methods create the layout and binding in one call, and bind
 * wraps a view already inflated from that layout. Overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_short_video_collection_list that its callers use.
 */
public abstract class FragmentShortVideoCollectionListBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers usually just change its visibility alongside recyclerView's.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes the empty view first and the list second; the types differ, so a swap
   * fails to compile.
   */
  protected FragmentShortVideoCollectionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentShortVideoCollectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Defaults the component and forwards to the fuller overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_short_video_collection_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentShortVideoCollectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_short_video_collection_list; with a null root, attachToRoot has no effect
    // and the view gets no parent layout params.
    return ViewDataBinding.<FragmentShortVideoCollectionListBinding>inflateInternal(inflater, R.layout.fragment_short_video_collection_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShortVideoCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_short_video_collection_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentShortVideoCollectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the new view stays detached.
    return ViewDataBinding.<FragmentShortVideoCollectionListBinding>inflateInternal(inflater, R.layout.fragment_short_video_collection_list, null, false, component);
  }

  public static FragmentShortVideoCollectionListBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_short_video_collection_list, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentShortVideoCollectionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper picks the binding class from the layout id; the cast narrows the result to this
    // type.
    return (FragmentShortVideoCollectionListBinding)bind(component, view, R.layout.fragment_short_video_collection_list);
  }
}
