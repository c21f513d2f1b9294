/*
 * Gives typed access to the views of the activity_search_dz layout. The inflate and bind factories
 * build the concrete binding through ViewDataBinding, which finds each view and passes it to the
 * protected constructor, where it lands in a public final field. The overloads without a component
 * fill in DataBindingUtil's default component and forward to the deprecated overloads that take
 * one. Every route ends in inflateInternal or bind with the same layout id. The fields are
 * assigned once at construction and the class offers no setters, so callers only read the views.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

public abstract class ActivitySearchDzBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout historyTitleLayoutId;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View titleBar;

  @NonNull
  public final TextView tvHistoryClear;

  @NonNull
  public final TextView tvNoResult;

  /**
   * Only a subclass can call this, since the class is abstract. The views arrive already cast from
   * the mapped layout. _localFieldCount tells ViewDataBinding how many observable slots to track,
   * and it is passed up before the fields are stored.
   */
  protected ActivitySearchDzBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout historyTitleLayoutId, LinearLayout layout, LinearLayout layoutHistory,
      RecyclerView rv, View titleBar, TextView tvHistoryClear, TextView tvNoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyTitleLayoutId = historyTitleLayoutId;
    this.layout = layout;
    this.layoutHistory = layoutHistory;
    this.rv = rv;
    this.titleBar = titleBar;
    this.tvHistoryClear = tvHistoryClear;
    this.tvNoResult = tvNoResult;
  }

  @NonNull
  public static ActivitySearchDzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchDzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when it is true and root is non-null, the inflated tree
    // is added to root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivitySearchDzBinding>inflateInternal(inflater, R.layout.activity_search_dz, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchDzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchDzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root carries no container
    // layout params until it is added somewhere.
    return ViewDataBinding.<ActivitySearchDzBinding>inflateInternal(inflater, R.layout.activity_search_dz, null, false, component);
  }

  @NonNull
  public static ActivitySearchDzBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchDzBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view tree to this binding class through the layout id; the view must come
    // from activity_search_dz for the cast to hold.
    return (ActivitySearchDzBinding)bind(component, view, R.layout.activity_search_dz);
  }
}
