/*
 * Holds typed references to a TextView, an EditText, a RecyclerView and a SmartRefreshLayout from
 * the fragment_short_video_wonderful_comment layout. Every inflate overload reaches
 * ViewDataBinding.inflateInternal and every bind overload reaches the base bind, with that layout
 * id. DataBindingUtil.getDefaultComponent() fills in a missing component. A concrete subclass
 * passes the views it found to the protected constructor, one per final field.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_short_video_wonderful_comment that its callers use.
 */
public abstract class ShortVideoCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeButton;

  /**
   * An EditText, so its text comes from the user through getText(), and this class reads none of
   * it.
   */
  @NonNull
  public final EditText commentInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The four parameter types differ, and the only related pair is TextView and its subclass
   * EditText, so swapping any two arguments fails to compile rather than crossing the views.
   */
  protected ShortVideoCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeButton,
      EditText commentInput,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.commentInput = commentInput;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ShortVideoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Root with attachToRoot false lets LayoutInflater build layout parameters from root while the
    // caller does the adding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_short_video_wonderful_comment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ShortVideoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShortVideoCommentBinding>inflateInternal(inflater, R.layout.fragment_short_video_wonderful_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ShortVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes are dropped and the hierarchy
    // is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_short_video_wonderful_comment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ShortVideoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ShortVideoCommentBinding>inflateInternal(inflater, R.layout.fragment_short_video_wonderful_comment, null, false, component);
  }

  public static ShortVideoCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ShortVideoCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_short_video_wonderful_comment hierarchy
    // for the result to be this type.
    return (ShortVideoCommentBinding)bind(component, view, R.layout.fragment_short_video_wonderful_comment);
  }
}
