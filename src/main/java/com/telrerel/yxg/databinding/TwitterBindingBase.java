/*
 * Declares the public view fields of fragment_collection_twitter and the static entry points for
 * creating a binding for it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragment_collection_twitter
 * layout id. DataBindingUtil then chooses the concrete subclass, TwitterBinding, which fills the
 * three fields through the protected constructor. The overloads without a component pass
 * DataBindingUtil's default component.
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
 * Views of R.layout.fragment_collection_twitter that its callers use.
 */
public abstract class TwitterBindingBase extends ViewDataBinding {
  /**
   * Final, set once in the constructor from the view with id empty_layout.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * The list view found by id twitter_recycler.
   */
  @NonNull
  public final RecyclerView twitterRecycler;

  /**
   * The SmartRefreshLayout found by id twitter_recycler_refresh.
   */
  @NonNull
  public final SmartRefreshLayout twitterRecyclerRefresh;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields; the subclass passes 0
   * because nothing is observed.
   */
  protected TwitterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyLayout,
      RecyclerView twitterRecycler,
      SmartRefreshLayout twitterRecyclerRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.twitterRecycler = twitterRecycler;
    this.twitterRecyclerRefresh = twitterRecyclerRefresh;
  }

  @NonNull
  public static TwitterBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_collection_twitter, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static TwitterBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, and with attachToRoot true also adds it to root; the result is the
    // subclass chosen for this layout id, returned as this type.
    return ViewDataBinding.<TwitterBindingBase>inflateInternal(inflater, R.layout.fragment_collection_twitter, root, attachToRoot, component);
  }

  @NonNull
  public static TwitterBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_collection_twitter, null, false, component)
   */
  @NonNull
  @Deprecated
  public static TwitterBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the new view detached, so the caller must add it
    // to a hierarchy itself.
    return ViewDataBinding.<TwitterBindingBase>inflateInternal(inflater, R.layout.fragment_collection_twitter, null, false, component);
  }

  public static TwitterBindingBase bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static TwitterBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast works because the lookup is keyed by this layout id, which yields a TwitterBinding.
    return (TwitterBindingBase)bind(component, view, R.layout.fragment_collection_twitter);
  }
}
