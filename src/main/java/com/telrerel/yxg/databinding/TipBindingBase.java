/*
 * Holds the empty-state layout, the tips RecyclerView and its SmartRefreshLayout from
 * R.layout.fragment_collection_tips. The static inflate and bind methods fill in
 * DataBindingUtil.getDefaultComponent() when no component is given. They then pass this layout id
 * to ViewDataBinding, which returns the concrete subclass. That subclass supplies the three views
 * to the protected constructor, where each final field is set once.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_collection_tips that its callers use.
 */
public abstract class TipBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView tipRecycler;

  @NonNull
  public final SmartRefreshLayout tipRecyclerRefresh;

  protected TipBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyLayout,
      RecyclerView tipRecycler,
      SmartRefreshLayout tipRecyclerRefresh) {
    // The base class is set up first with the component, root and observed-field count, and only
    // then are the views stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.tipRecycler = tipRecycler;
    this.tipRecyclerRefresh = tipRecyclerRefresh;
  }

  @NonNull
  public static TipBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the tips tree comes back
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_collection_tips, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static TipBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths with a component end in inflateInternal with
    // R.layout.fragment_collection_tips, and that layout id picks the binding class.
    return ViewDataBinding.<TipBindingBase>inflateInternal(inflater, R.layout.fragment_collection_tips, root, attachToRoot, component);
  }

  @NonNull
  public static TipBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_collection_tips, null, false, component)
   */
  @NonNull
  @Deprecated
  public static TipBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TipBindingBase>inflateInternal(inflater, R.layout.fragment_collection_tips, null, false, component);
  }

  public static TipBindingBase bind(@NonNull View view) {
    // Fills in the default component so bind(view) returns the same binding as the two-argument
    // form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static TipBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if view is the root of a fragment_collection_tips tree.
    return (TipBindingBase)bind(component, view, R.layout.fragment_collection_tips);
  }
}
