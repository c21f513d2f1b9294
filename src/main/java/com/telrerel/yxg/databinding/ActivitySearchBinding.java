/*
 * Declares the views of activity_search_dz that callers use: the history header and list
 * container, a LinearLayout field named root, a RecyclerView, the title bar view, and the clear
 * and no-result texts. The class is abstract. A concrete binding for the layout passes the seven
 * views through the protected constructor. The static inflate and bind methods resolve to
 * R.layout.activity_search_dz and return that binding typed as this class.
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

/**
 * Views of R.layout.activity_search_dz that its callers use.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout historyTitleLayoutId;

  /**
   * Distinct from the inherited getRoot(): this field holds whichever view the concrete binding
   * passes in as root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final RecyclerView rv;

  /**
   * Typed only as View, so callers must cast it to reach anything beyond the View API.
   */
  @NonNull
  public final View titleBarLayout;

  @NonNull
  public final TextView tvHistoryClear;

  @NonNull
  public final TextView tvNoResult;

  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout historyTitleLayoutId,
      LinearLayout root,
      LinearLayout layoutHistory,
      RecyclerView rv,
      View titleBarLayout,
      TextView tvHistoryClear,
      TextView tvNoResult) {
    // The views are assigned after super returns, so none of them is set during the
    // ViewDataBinding constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.historyTitleLayoutId = historyTitleLayoutId;
    this.root = root;
    this.layoutHistory = layoutHistory;
    this.rv = rv;
    this.titleBarLayout = titleBarLayout;
    this.tvHistoryClear = tvHistoryClear;
    this.tvNoResult = tvNoResult;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default DataBindingComponent and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_search_dz, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root parameter here is the parent ViewGroup and is unrelated to the root field;
    // attachToRoot decides whether the inflated layout is added to it.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search_dz, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the variant below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_search_dz, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search_dz, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_search_dz, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is resolved under the activity_search_dz layout id.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search_dz);
  }
}
