/*
 * Exposes the comment keyboard, list and refresh container of R.layout.fragment_myreceive_comments
 * as public final fields set by the protected constructor. Callers get an instance from the static
 * inflate methods, which create the layout and binding together, or from bind on a view already
 * inflated from that layout. Overloads without a component use DataBindingUtil's default
 * component.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView;

/**
 * Views of R.layout.fragment_myreceive_comments that its callers use.
 */
public abstract class FragmentMyreceiveCommentsBinding extends ViewDataBinding {
  /**
   * The only view in this binding of the custom CommentKeyboardView type; the sibling
   * fragment_mysend_comments binding has just the list and refresh container.
   */
  @NonNull
  public final CommentKeyboardView keyboardView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Order matters only for the compiler here, since the three parameters have different types and
   * cannot be swapped unnoticed.
   */
  protected FragmentMyreceiveCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommentKeyboardView keyboardView,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyboardView = keyboardView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentMyreceiveCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Defaults the component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_myreceive_comments, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMyreceiveCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_myreceive_comments; root, when given, supplies layout params and
    // attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<FragmentMyreceiveCommentsBinding>inflateInternal(inflater, R.layout.fragment_myreceive_comments, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyreceiveCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_myreceive_comments, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMyreceiveCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return ViewDataBinding.<FragmentMyreceiveCommentsBinding>inflateInternal(inflater, R.layout.fragment_myreceive_comments, null, false, component);
  }

  public static FragmentMyreceiveCommentsBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMyreceiveCommentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_myreceive_comments for the mapper to return a binding
    // of this type.
    return (FragmentMyreceiveCommentsBinding)bind(component, view, R.layout.fragment_myreceive_comments);
  }
}
